/*
 * Maps SelectCityModel objects to SELECT_CITY_MODEL, whose key is a text CODE, with optional NAME
 * and PARENT_CODE columns. The key is a string the caller supplies rather than a row id. The
 * entity must therefore carry its code before it is bound, and updateKeyAfterInsert hands that
 * code back without changing the entity. The bindValues overloads, readKey and the readEntity pair
 * all use the same column order: code, name, parentCode.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.select.SelectCityModel;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "SELECT_CITY_MODEL".
*/
public class SelectCityModelDao extends AbstractDao<SelectCityModel, String> {

    public static final String TABLENAME = "SELECT_CITY_MODEL";

    /**
     * Properties of entity SelectCityModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This property is flagged true as the primary key. Ordinals 0 to 2 must agree with
         * createTable and with the bind and read indices.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ParentCode = new Property(2, String.class, "parentCode", false, "PARENT_CODE");
    }


    public SelectCityModelDao(DaoConfig config) {
        super(config);
    }
    
    public SelectCityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is PRIMARY KEY NOT NULL, so SQLite rejects a second plain insert with an existing
        // code and any row without a code.
        db.execSQL("CREATE TABLE " + constraint + "\"SELECT_CITY_MODEL\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT ," + // 1: name
                "\"PARENT_CODE\" TEXT);"); // 2: parentCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECT_CITY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectCityModel entity) {
        // This clears the previous entity's bindings, so that a null name or parentCode is written
        // as NULL instead of a leftover value.
        stmt.clearBindings();
        // There is no null check because the key column is NOT NULL, so the entity's code must be
        // set before an insert or update.
        stmt.bindString(1, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            // The optional fields are bound only when present; an unset one stays NULL after
            // clearBindings.
            stmt.bindString(2, name);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(3, parentCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectCityModel entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(3, parentCode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is needed, because the NOT NULL key always has a value in this column.
        return cursor.getString(offset + 0);
    }    

    @Override
    public SelectCityModel readEntity(Cursor cursor, int offset) {
        SelectCityModel entity = new SelectCityModel( //
            cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // parentCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SelectCityModel entity, int offset) {
        entity.setCode(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SelectCityModel entity, long rowId) {
        // rowId is ignored. An entity inserted with code "A1" keeps "A1" as its key, whatever
        // internal row id SQLite assigned.
        return entity.getCode();
    }
    
    @Override
    public String getKey(SelectCityModel entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SelectCityModel entity) {
        // This dereferences entity, so null is not allowed here; only getKey tolerates a null
        // entity.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
