/*
 * Test Application that prepares the app before MapperApplication.onCreate runs. onCreate writes
 * the server address, initialises PrefTools and opens a fresh database session. It then walks the
 * classes in STATIC_STATE, giving each settable static field a new value through reset. Only after
 * that does super.onCreate start the app on the reset state.
 */
package com.ralmenix.mapper;

import android.content.Context;

import com.ralmenix.mapper.repository.dao.DaoSession;
import com.ralmenix.mapper.repository.helper.DBHelper;
import com.ralmenix.mapper.utils.PrefTools;
import com.ralmenix.mapper.utils.systemstate.SystemStateObservable;

import org.greenrobot.greendao.AbstractDao;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The host's part before the app starts: the stored setting "base_url" points the app at the
 * replacement server, as on a device where it was set. Robolectric runs every test in one process,
 * so the app's static state is first set back to what a new process starts with.
 */
public class HostApplication extends MapperApplication {
    /** Singleton holders and helpers whose static fields a new process sets anew. */
    private static final String[] STATIC_STATE = {
            "manager.ServerVersionManager$InstanceHolder", "manager.UserManager$InstanceHoler",
            "repository.CityRepository$InstanceHolder", "repository.helper.ServerConfigDBHelper$InstanceHolder",
            "commond.ActivityTracker", "repository.helper.CityModelDBHelper", "repository.helper.CityAreaDBHelper",
            "repository.helper.LastLoginInfoDBHelper", "repository.helper.DownloadDBHelper",
            "repository.helper.VillageTypeDBHelper", "repository.helper.UserDbHelper",
            "repository.helper.ServerConfigDBHelper", "repository.helper.SearchHistoryDBHelper",
            "repository.helper.SelectInfoDBHelper", "repository.helper.SelectCityDBHelper"};

    @Override
    public void onCreate() {
        // commit writes synchronously, so the value is stored before this method goes on.
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("base_url", AppHost.baseUrl()).commit();
        PrefTools.init(this);
        try {
            Field session = DBHelper.class.getDeclaredField("mSession");
            session.setAccessible(true);
            // The shared session is nulled first, so initDB below starts from no session rather
            // than the previous test's.
            session.set(null, null);
            DBHelper.getInstance().initDB(this);
            for (String name : STATIC_STATE) {
                // Names are relative to the app package, and a $ picks a nested holder class.
                reset(Class.forName("com.ralmenix.mapper." + name), DBHelper.getInstance().getDBSession());
            }
            // Observers registered by earlier tests' Activities are dropped, so observer counts
            // start from zero.
            SystemStateObservable.getInstance().deleteObservers();
            // ButterKnife's tap debounce is process-wide and re-enabled by a post that a test may not run.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs last, so the app starts against the state set above.
        super.onCreate();
    }

    private static void reset(Class<?> type, DaoSession session) throws ReflectiveOperationException {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Instance fields are not process state, and static final fields cannot be set through
            // reflection, so both are skipped.
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            if (fieldType == boolean.class) {
                field.set(null, false);
            } else if (AbstractDao.class.isAssignableFrom(fieldType)) {
                // A DAO field is matched to the DaoSession getter with exactly its type; for
                // example, a UserDao field gets session.getUserDao().
                for (Method getter : DaoSession.class.getMethods()) {
                    if (getter.getReturnType() == fieldType) {
                        field.set(null, getter.invoke(session));
                    }
                }
            } else {
                // Any other static field gets a new object from its no-arg constructor, even a
                // private one; a type without such a constructor makes onCreate fail with
                // IllegalStateException.
                Constructor<?> constructor = fieldType.getDeclaredConstructor();
                constructor.setAccessible(true);
                field.set(null, constructor.newInstance());
            }
        }
    }
}
