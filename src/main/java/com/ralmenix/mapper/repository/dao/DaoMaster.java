/*
 * Ties the DAOs of this package into one schema. It creates or drops all their tables together,
 * registers each DAO class so the base class can build its config, and opens sessions that share
 * those configs. OpenHelper creates the tables when the database file is new, and DevOpenHelper
 * handles a version change by dropping and recreating every table. A DAO added to the package must
 * be added to createAllTables, dropAllTables, the constructor and DaoSession, or its table or its
 * DAO will be missing.
 */
package com.ralmenix.mapper.repository.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this version in the database file; raising it makes an existing
     * database go through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates only its own table, so this list decides which tables a fresh database
        // gets.
        CityAreaBeanDao.createTable(db, ifNotExists);
        CityModelDao.createTable(db, ifNotExists);
        DownloadDbBeanDao.createTable(db, ifNotExists);
        HistorySearchModelDao.createTable(db, ifNotExists);
        LastLoginInfoDao.createTable(db, ifNotExists);
        SelectCityModelDao.createTable(db, ifNotExists);
        SelectInfoBeanDao.createTable(db, ifNotExists);
        ServerConfigDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        VillageConditionModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Dropping with ifExists true, as DevOpenHelper does, tolerates tables that were never
        // created.
        CityAreaBeanDao.dropTable(db, ifExists);
        CityModelDao.dropTable(db, ifExists);
        DownloadDbBeanDao.dropTable(db, ifExists);
        HistorySearchModelDao.dropTable(db, ifExists);
        LastLoginInfoDao.dropTable(db, ifExists);
        SelectCityModelDao.dropTable(db, ifExists);
        SelectInfoBeanDao.dropTable(db, ifExists);
        ServerConfigDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        VillageConditionModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // The base class keeps db and daoConfigMap, and newSession hands both to every session.
        super(db, SCHEMA_VERSION);
        // Each registration reads the DAO class to build its DaoConfig in daoConfigMap. DaoSession
        // looks these configs up by class and fails on any class not registered here.
        registerDaoClass(CityAreaBeanDao.class);
        registerDaoClass(CityModelDao.class);
        registerDaoClass(DownloadDbBeanDao.class);
        registerDaoClass(HistorySearchModelDao.class);
        registerDaoClass(LastLoginInfoDao.class);
        registerDaoClass(SelectCityModelDao.class);
        registerDaoClass(SelectInfoBeanDao.class);
        registerDaoClass(ServerConfigDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(VillageConditionModelDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes each session cache loaded entities by key, so loading the same row
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another identity scope, such as None, under which each load builds
        // a new object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists false is fine here because onCreate only runs on a database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // All rows are lost; the tables come back empty at the new version.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the tables through OpenHelper.onCreate, so they match createAllTables
            // exactly.
            onCreate(db);
        }
    }

}
