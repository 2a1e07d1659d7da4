/*
 * Maps CityModel objects to the three-column CITY_MODEL table through greenDAO's AbstractDao
 * hooks. bindValues writes an entity into an insert or update statement, readEntity builds one
 * from a cursor row, and updateKeyAfterInsert stores the new rowid. Property ordinals, the CREATE
 * TABLE column order, bind positions and cursor offsets all follow id, cityName, cityCode, so a
 * change to one must be made in all of them.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.city.CityModel;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "CITY_MODEL".
*/
public class CityModelDao extends AbstractDao<CityModel, Long> {

    public static final String TABLENAME = "CITY_MODEL";

    /**
     * Properties of entity CityModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column. Binds use ordinal plus one, so CityCode at 2 is bound at
         * position 3 and read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityCode = new Property(2, String.class, "cityCode", false, "CITY_CODE");
    }


    public CityModelDao(DaoConfig config) {
        super(config);
    }
    
    public CityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Pass true when the table may already exist; with false, CREATE TABLE fails on a table
        // that is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_NAME\" TEXT ," + // 1: cityName
                "\"CITY_CODE\" TEXT);"); // 2: cityCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityModel entity) {
        // Reused statements keep their old bindings, so clearing first makes each null field below
        // go in as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so an insert gets a new rowid from SQLite.
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block in the row, which starts at
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CityModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow id, cityName, cityCode, the order of the columns.
        CityModel entity = new CityModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cityCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityModel entity, int offset) {
        // Refresh path: every field is replaced, and NULL columns give null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityModel entity, long rowId) {
        // Without this, the entity would keep a null id and could not be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityModel entity) {
        // A null entity gives a null key rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityModel entity) {
        // Requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update and refresh these entities in place.
        return true;
    }
    
}
