/*
 * Maps User objects to the USER table. The table's key is the text USER_ACCOUNT, and PASSWORD,
 * TOKEN, AUTH_VAL and EXPORT_AUTH are nullable text columns. The account string is the identity:
 * it is bound without a null check, read back without one, and returned unchanged by
 * updateKeyAfterInsert. A User must therefore have its account set before it is inserted or
 * updated. bindValues writes fields in column order, and the readEntity pair reads them back from
 * the same positions plus a cursor offset.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.User;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the primary key property. Ordinals 0 to 4 must agree with the column order in
         * createTable and with the index arithmetic in bindValues and readEntity.
         */
        public final static Property UserAccount = new Property(0, String.class, "userAccount", true, "USER_ACCOUNT");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property AuthVal = new Property(3, String.class, "authVal", false, "AUTH_VAL");
        public final static Property ExportAuth = new Property(4, String.class, "exportAuth", false, "EXPORT_AUTH");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ACCOUNT is PRIMARY KEY NOT NULL, so each account has at most one row, and SQLite
        // rejects a second plain insert for the same account.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USER_ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: userAccount
                "\"PASSWORD\" TEXT ," + // 1: password
                "\"TOKEN\" TEXT ," + // 2: token
                "\"AUTH_VAL\" TEXT ," + // 3: authVal
                "\"EXPORT_AUTH\" TEXT);"); // 4: exportAuth
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement is reused, so bindings are cleared first. Otherwise an unset password or
        // token would keep the previous user's value.
        stmt.clearBindings();
        // The account has no null check because the key column is NOT NULL. The entity's account
        // must be set before this runs.
        stmt.bindString(1, entity.getUserAccount());
 
        String password = entity.getPassword();
        if (password != null) {
            // The remaining fields are optional. An unset one stays unbound and is stored as NULL;
            // parameter n holds column n-1, so exportAuth is parameter 5.
            stmt.bindString(2, password);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String authVal = entity.getAuthVal();
        if (authVal != null) {
            stmt.bindString(4, authVal);
        }
 
        String exportAuth = entity.getExportAuth();
        if (exportAuth != null) {
            stmt.bindString(5, exportAuth);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getUserAccount());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String authVal = entity.getAuthVal();
        if (authVal != null) {
            stmt.bindString(4, authVal);
        }
 
        String exportAuth = entity.getExportAuth();
        if (exportAuth != null) {
            stmt.bindString(5, exportAuth);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is needed, because the NOT NULL key column always holds a value.
        return cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The arguments follow column order, offset by the first column of this entity in the
        // cursor. With offset 0, exportAuth is column 4; with offset 3, it is column 7.
        User entity = new User( //
            cursor.getString(offset + 0), // userAccount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authVal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // exportAuth
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // This refills an existing User in place with the same column mapping. The account is read
        // without a null check because its column is NOT NULL.
        entity.setUserAccount(cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthVal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExportAuth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // rowId is ignored. A user inserted with account "u1" keeps "u1" as its key, whatever
        // internal row id SQLite assigned.
        return entity.getUserAccount();
    }
    
    @Override
    public String getKey(User entity) {
        if(entity != null) {
            // A null entity yields a null key; otherwise the account string serves as the key.
            return entity.getUserAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // This dereferences entity, so null is not allowed. A user without an account reports that
        // it has no key.
        return entity.getUserAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
