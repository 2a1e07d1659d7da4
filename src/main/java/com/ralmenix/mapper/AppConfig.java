/*
 * Supplies the settings the networking base class asks for: connect timeout, network availability,
 * and per-identifier API config read from the server-config database cache. One instance is built
 * lazily by the holder class and handed to RetrofitManager at application start; build type comes
 * from the installed app's debuggable flag.
 */
package com.ralmenix.mapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;

import com.almin.horimvplibrary.AbstractHoriConguration;
import com.almin.horimvplibrary.util.NetworkUtils;
import com.ralmenix.mapper.repository.helper.ServerConfigDBHelper;

import java.util.TimeZone;

/**
 * app配置项
 */

public class AppConfig extends AbstractHoriConguration {
    /**
     * Fixed offset eight hours ahead of GMT, with no daylight-saving rules.
     */
    public static final TimeZone TIMEZONE = TimeZone.getTimeZone("GMT+8");
    public static AppConfig getInstance() {
        return InstanceHolder.sHoriConfiguration;
    }

    @Override
    public long getConnectTimeout() {
        return 10_000;
    }

    @Override
    public String getServicesHost() {
        return null;
    }

    @Override
    public boolean isNetworkAvailable(){
        return NetworkUtils.isNetworkAvailable(MapperApplication.getInstance());
    }

    @Override
    public String getApiConfig(String identify) {
        return ServerConfigDBHelper.getInstance().getCachedConfig(identify);
    }

    public boolean isDebugBuild() {
        return checkBuildType(MapperApplication.getInstance());
    }

    public boolean isReleaseBuild() {
        return !checkBuildType(MapperApplication.getInstance());
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; if reading them throws, the result
     * stays false, so isReleaseBuild then reports true.
     */
    private boolean checkBuildType(@NonNull Context context) {
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            // debuggable variable will remain false
        }

        return debuggable;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class InstanceHolder {
        private static AppConfig sHoriConfiguration = new AppConfig();
    }

    private AppConfig() {
    }
}
