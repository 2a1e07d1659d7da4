/*
 * Opens one encrypted database file and holds its greenDAO session in static fields, reached
 * through a lazily created singleton. initDB must run before any helper class that reads
 * getDBSession() during its own static initialisation is loaded, or that helper stores a null
 * session's result and fails. MapperOpenHelper's create and upgrade hooks only pass through to the
 * parent class.
 */
package com.ralmenix.mapper.repository.helper;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralmenix.mapper.repository.dao.DaoMaster;
import com.ralmenix.mapper.repository.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DBHelper {

    public static final String DB_NAME = "Hori_Mapper.db";

    public static final String DB_PWD = "DB_PASSWORD_PLACEHOLDER";

    private static Database mDatabase;

    private static DaoSession mSession;

    private DBHelper() {
    }

    public static DBHelper getInstance() {
        // The holder class is initialised on first access, which the JVM performs once and
        // thread-safely.
        return InstanceHolder.sDBHelper;
    }

    public void initDB(Application application) {
        // Repeat calls are ignored once a session exists. close() does not clear mSession, so
        // calling initDB after close() does not reopen the database.
        if (mSession == null) {
            MapperOpenHelper mapperOpenHelper = new MapperOpenHelper(application, DB_NAME);
            // Opens the file with the password in DB_PWD. Every helper then works on the session
            // built from this handle.
            mDatabase = mapperOpenHelper.getEncryptedWritableDb(DB_PWD);
            DaoMaster daoMaster = new DaoMaster(mDatabase);
            mSession = daoMaster.newSession();
        }
    }

    public void close() {
        mDatabase.close();
    }


    public DaoSession getDBSession() {
        return mSession;
    }

    private static class InstanceHolder {
        private static DBHelper sDBHelper = new DBHelper();
    }

    public static class MapperOpenHelper extends DaoMaster.DevOpenHelper {

        public MapperOpenHelper(Context context, String name) {
            super(context, name);
        }

        public MapperOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
