/*
 * Keeps the base URL of the server the app talks to, chosen between two fixed hosts, as one shared
 * instance. The constructor reads the last saved URL from preferences. When none is stored, it
 * picks the first host on debug builds and the second on other builds. Both switch methods and
 * loadCurrentVersionConfig end in checkout. checkout requests the config list from the chosen
 * host, stores it in the config database and only then saves the URL, reporting the outcome
 * through the caller's callback.
 */
package com.ralmenix.mapper.manager;

import android.support.v4.util.ArrayMap;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.AppConfig;
import com.ralmenix.mapper.constants.PreferenceConstants;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.repository.helper.ServerConfigDBHelper;
import com.ralmenix.mapper.utils.PrefTools;

import io.reactivex.ObservableTransformer;

/**
 * 服务器版本管理器<br/>
 * <pre>相关逻辑梳理如下:
 *      1.该管理器记录了App当前的版本信息(URL前缀),其中支持两个版本，并支持切换。
 *      2.切换后需要获取该版本下的服务器配置。
 *      3.对应的版本写死在此处。
 * </pre>
 *
 */
public class ServerVersionManager {

    private static final String TT_BASE_URL = "http://server-a.example:8090";
    private static final String LXJ_BASE_URL = "http://server-b.example:80";
    /**
     * Joined to the base URL with a plain format, so base URLs carry no trailing slash and the
     * path starts with one.
     */
    private static final String CONFIG_URL_PATH = "/uums/servlet/getAllConfigsServlet";

    private static final String VERSION_TT = "tt_version";
    private static final String VERSION_LXJ = "lxj_version";

    /**
     * 保存版本信息的Map
     */
    private ArrayMap<String, String> mVersionMap = new ArrayMap<>();

    /**
     * 当前版本的BaseURL
     */
    private String mCurrentVersionBaseUrl;

    /**
     * The JVM initialises InstanceHolder once, on the first call here, so the constructor's
     * preference read happens lazily and only once per process.
     */
    public static ServerVersionManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ServerVersionManager instance = new ServerVersionManager();
    }

    private ServerVersionManager() {
        // 初始化版本
        mVersionMap.put(VERSION_TT, TT_BASE_URL);
        mVersionMap.put(VERSION_LXJ, LXJ_BASE_URL);
        // 获取当前版本信息
        mCurrentVersionBaseUrl = PrefTools.getString(PreferenceConstants.BASE_URL, null);
        if (mCurrentVersionBaseUrl == null) {
            // 如果还没有版本信息,调试包默认使用TT版本
            if (AppConfig.getInstance().isDebugBuild()) {
                mCurrentVersionBaseUrl = mVersionMap.get(VERSION_TT);
            } else {
                // 其它的都加载LXJ
                mCurrentVersionBaseUrl = mVersionMap.get(VERSION_LXJ);
            }
        }
    }

    /**
     * 切换到TT版本
     */
    public void switchToTTVersion(VersionSwitcherCallback callback) {
        // The in-memory URL changes at once, before any request. If the fetch fails, the
        // preference keeps the earlier URL, so this process uses the new host while the next
        // launch starts from the old one.
        mCurrentVersionBaseUrl = mVersionMap.get(VERSION_TT);
        checkout(callback);
    }

    /**
     * 切换到LXJ版本
     */
    public void switchToLXJVersion(VersionSwitcherCallback callback) {
        mCurrentVersionBaseUrl = mVersionMap.get(VERSION_LXJ);
        checkout(callback);
    }

    /**
     * 检出切换结果
     * @param callback 结果回调
     */
    private void checkout(VersionSwitcherCallback callback) {
        // A null callback skips the request and saving entirely, yet a switch method has already
        // changed the in-memory URL.
        if (callback != null) {
            ObservableTransformer commonApiComposer = callback.getCommonApiComposer();
            if (commonApiComposer == null) {
                // Thrown before any request is made, so a callback without a composer changes
                // nothing but the in-memory URL.
                throw new NullPointerException("commonApiComposer can not be null.");
            }
            // 请求服务器配置数据
            // The URL asked is the one saved with its configs, even if another switch follows.
            String versionBaseUrl = mCurrentVersionBaseUrl;
            // The request goes to the captured base URL plus CONFIG_URL_PATH. For example, after
            // switchToLXJVersion it is LXJ_BASE_URL followed by the servlet path.
            RetrofitManager.getInstance().getServerConfigApiService().getAllServerConfigs(String.format("%s%s", versionBaseUrl, CONFIG_URL_PATH), RequestModel.create(null,""))
                    .map(rsp -> {
                        // A reply with configs stores them and the URL. Any other reply only loads
                        // the cache and leaves the saved URL alone. Since the result is "database
                        // not empty", it can be true even when the configs came from an earlier
                        // host.
                        if (rsp != null && rsp.getServerConfigs() != null) {
                            // 只有在请求成功的情况下才做此操作
                            // 存储配置
                            ServerConfigDBHelper.getInstance().saveConfig(rsp.getServerConfigs());
                            // 存储服务器版本信息
                            PrefTools.putString(PreferenceConstants.BASE_URL, versionBaseUrl);
                        } else {
                            // 没有取到配置时加载之前的缓存
                            ServerConfigDBHelper.getInstance().loadCache();
                        }

                        // 以配置是否为空作为结果
                        return !ServerConfigDBHelper.getInstance().isEmpty();
                    })
                    .compose(commonApiComposer)
                    .subscribe(new HttpResultSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean success) {
                            // The mapped Boolean reaches this point only after commonApiComposer,
                            // so the thread these callbacks run on is set by that composer.
                            if (success) {
                                callback.onSuccess();
                            } else {
                                callback.onFailed();
                            }
                        }
                        @Override
                        protected void onError(RetrofitException e) {
                            // Request and composer errors both end here, so the caller cannot tell
                            // a network error from an empty config set.
                            callback.onFailed();
                        }
                    });
        }

    }


    /**
     * 加载当前版本的配置信息
     */
    public void loadCurrentVersionConfig(VersionSwitcherCallback callback) {
        // Runs checkout without touching the URL, so it re-fetches configs for the current host
        // and saves that same URL again on success.
        checkout(callback);
    }

    /**
     * 获取当前版本的baseUrl
     */
    public String getCurrentVersionBaseUrl() {
        // This may be a URL not yet saved to preferences, if a switch is still waiting on its
        // fetch or its fetch failed.
        return mCurrentVersionBaseUrl;
    }


    /**
     * 版本切换结果回调
     */
    public interface VersionSwitcherCallback {
        /**
         * 获取通用的API合成器
         */
        ObservableTransformer getCommonApiComposer();

        /**
         * 成功的回调
         */
        void onSuccess();

        /**
         * 失败的回调
         */
        void onFailed();
    }

}
