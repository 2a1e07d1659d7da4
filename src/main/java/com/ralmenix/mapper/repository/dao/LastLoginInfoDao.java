/*
 * Maps LastLoginInfo objects to the LAST_LOGIN_INFO table, which has five nullable text columns:
 * user account, last city name and code, and last area name and code. The table declares no
 * primary key, so the DAO's key type is Void and readKey and getKey always yield null. Rows can
 * only be found by querying their column values through the Properties constants. Entities are
 * written through the two bindValues overloads, which must stay identical, and are read back
 * column by column with the readEntity pair.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.city.LastLoginInfo;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "LAST_LOGIN_INFO".
*/
public class LastLoginInfoDao extends AbstractDao<LastLoginInfo, Void> {

    public static final String TABLENAME = "LAST_LOGIN_INFO";

    /**
     * Properties of entity LastLoginInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match the column order in createTable and the parameter and cursor
         * indices below. No property is flagged as a primary key.
         */
        public final static Property UserAccount = new Property(0, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property LastCityName = new Property(1, String.class, "lastCityName", false, "LAST_CITY_NAME");
        public final static Property LastCityCode = new Property(2, String.class, "lastCityCode", false, "LAST_CITY_CODE");
        public final static Property LastAreaName = new Property(3, String.class, "lastAreaName", false, "LAST_AREA_NAME");
        public final static Property LastAreaCode = new Property(4, String.class, "lastAreaCode", false, "LAST_AREA_CODE");
    }


    public LastLoginInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LastLoginInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, UNIQUE or NOT NULL constraint is declared. SQLite therefore accepts
        // several rows for the same account, and also rows in which every column is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_LOGIN_INFO\" (" + //
                "\"USER_ACCOUNT\" TEXT ," + // 0: userAccount
                "\"LAST_CITY_NAME\" TEXT ," + // 1: lastCityName
                "\"LAST_CITY_CODE\" TEXT ," + // 2: lastCityCode
                "\"LAST_AREA_NAME\" TEXT ," + // 3: lastAreaName
                "\"LAST_AREA_CODE\" TEXT);"); // 4: lastAreaCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_LOGIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastLoginInfo entity) {
        // The compiled statement is reused between entities, so stale bindings are cleared first.
        // Without this, a null field skipped below would be written with the previous entity's
        // value.
        stmt.clearBindings();
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            // Parameter n holds column n-1. For example, lastAreaCode is column 4 and therefore
            // parameter 5. A null field stays unbound and is stored as NULL.
            stmt.bindString(1, userAccount);
        }
 
        String lastCityName = entity.getLastCityName();
        if (lastCityName != null) {
            stmt.bindString(2, lastCityName);
        }
 
        String lastCityCode = entity.getLastCityCode();
        if (lastCityCode != null) {
            stmt.bindString(3, lastCityCode);
        }
 
        String lastAreaName = entity.getLastAreaName();
        if (lastAreaName != null) {
            stmt.bindString(4, lastAreaName);
        }
 
        String lastAreaCode = entity.getLastAreaCode();
        if (lastAreaCode != null) {
            stmt.bindString(5, lastAreaCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastLoginInfo entity) {
        stmt.clearBindings();
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(1, userAccount);
        }
 
        String lastCityName = entity.getLastCityName();
        if (lastCityName != null) {
            stmt.bindString(2, lastCityName);
        }
 
        String lastCityCode = entity.getLastCityCode();
        if (lastCityCode != null) {
            stmt.bindString(3, lastCityCode);
        }
 
        String lastAreaName = entity.getLastAreaName();
        if (lastAreaName != null) {
            stmt.bindString(4, lastAreaName);
        }
 
        String lastAreaCode = entity.getLastAreaCode();
        if (lastAreaCode != null) {
            stmt.bindString(5, lastAreaCode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the cursor and offset are not used.
        return null;
    }    

    @Override
    public LastLoginInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, and each isNull check turns SQL NULL into
        // a Java null. With offset 0 the area code comes from column 4; with offset 5 it comes
        // from column 9.
        LastLoginInfo entity = new LastLoginInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userAccount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastCityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastCityCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastAreaName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lastAreaCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LastLoginInfo entity, int offset) {
        // This fills an existing instance in the same column order, so the caller's object is
        // reused instead of a new one being built.
        entity.setUserAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastAreaName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastAreaCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(LastLoginInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LastLoginInfo entity) {
        // This returns null whatever the entity holds, because no field serves as its key.
        return null;
    }

    @Override
    public boolean hasKey(LastLoginInfo entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
