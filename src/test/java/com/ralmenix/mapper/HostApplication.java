package com.ralmenix.mapper;

import android.content.Context;

import com.ralmenix.mapper.repository.helper.DBHelper;

import java.lang.reflect.Field;

/**
 * The host's part before the app starts: the stored setting "base_url" points the app at the
 * replacement server, as on a device where it was set. Robolectric keeps static state between
 * tests of one run, so the database opened by an earlier test's app is let go first.
 */
public class HostApplication extends MapperApplication {

    @Override
    public void onCreate() {
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("base_url", AppHost.baseUrl()).commit();
        try {
            Field session = DBHelper.class.getDeclaredField("mSession");
            session.setAccessible(true);
            session.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
