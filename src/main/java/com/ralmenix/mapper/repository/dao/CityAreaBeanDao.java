/*
 * Maps CityAreaBean objects to rows of the CITY_AREA_BEAN SQLite table for greenDAO's AbstractDao,
 * which drives insert, update, load and query through the hooks here. Properties, createTable,
 * bindValues and readEntity all rely on the same column order, from _id at 0 to LIST at 6, so a
 * column that is added or moved must change in all four together. The area list has no SQL type of
 * its own: it passes through AreaBeanListConverter as text on write and back to a List on read.
 * Keys are the SQLite rowid, copied into the entity after each insert.
 */
package com.ralmenix.mapper.repository.dao;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.repository.model.village.CityAreaBean.AreaBeanListConverter;

import com.ralmenix.mapper.repository.model.village.CityAreaBean;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "CITY_AREA_BEAN".
*/
public class CityAreaBeanDao extends AbstractDao<CityAreaBean, Long> {

    /**
     * The base class builds its SQL from this table name, so it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "CITY_AREA_BEAN";

    /**
     * Properties of entity CityAreaBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. Cursor reads use offset plus ordinal
         * and statement binds use ordinal plus one, so AreaCode at 3 is read at offset + 3 and
         * bound at position 4. Id is the only primary-key property and maps to the SQLite column
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityCode = new Property(1, String.class, "cityCode", false, "CITY_CODE");
        public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static Property AreaCode = new Property(3, String.class, "areaCode", false, "AREA_CODE");
        public final static Property AreaName = new Property(4, String.class, "areaName", false, "AREA_NAME");
        public final static Property Md5Str = new Property(5, String.class, "md5Str", false, "MD5_STR");
        /**
         * Declared as String because the database holds the converted text, while the entity holds
         * a List<AreaBean>.
         */
        public final static Property List = new Property(6, String.class, "list", false, "LIST");
    }

    /**
     * One converter serves both directions, so text written in bindValues is read back through
     * readEntity by the same converter.
     */
    private final AreaBeanListConverter listConverter = new AreaBeanListConverter();


    public CityAreaBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor and passes a cloned config that carries its own identity
     * scope.
     */
    public CityAreaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table fails, so
        // callers pass true when the table may already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_AREA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_CODE\" TEXT ," + // 1: cityCode
                "\"CITY_NAME\" TEXT ," + // 2: cityName
                "\"AREA_CODE\" TEXT ," + // 3: areaCode
                "\"AREA_NAME\" TEXT ," + // 4: areaName
                "\"MD5_STR\" TEXT ," + // 5: md5Str
                "\"LIST\" TEXT);"); // 6: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_AREA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityAreaBean entity) {
        // Statements are reused, so clearing first matters: a field left null below is skipped,
        // and only the cleared binding makes it go in as SQL NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so an insert lets SQLite pick the next rowid, which
            // updateKeyAfterInsert then copies back into the entity.
            stmt.bindLong(1, id);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(2, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(5, areaName);
        }
 
        String md5Str = entity.getMd5Str();
        if (md5Str != null) {
            stmt.bindString(6, md5Str);
        }
 
        List<AreaBean> list = entity.getList();
        if (list != null) {
            // An empty list is still converted and stored; only a null list leaves the column
            // NULL.
            stmt.bindString(7, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityAreaBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(2, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(4, areaCode);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(5, areaName);
        }
 
        String md5Str = entity.getMd5Str();
        if (md5Str != null) {
            stmt.bindString(6, md5Str);
        }
 
        List<AreaBean> list = entity.getList();
        if (list != null) {
            stmt.bindString(7, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; it is nonzero when the
        // row also holds columns of other entities.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CityAreaBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity with constructor arguments in column order: id, cityCode, cityName,
        // areaCode, areaName, md5Str, list. A NULL column gives null, and LIST text is turned back
        // into a list only when it is present.
        CityAreaBean entity = new CityAreaBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // areaName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // md5Str
            cursor.isNull(offset + 6) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 6)) // list
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityAreaBean entity, int offset) {
        // Overwrites every field of an existing entity in place, so a refresh leaves no stale
        // values behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMd5Str(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setList(cursor.isNull(offset + 6) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityAreaBean entity, long rowId) {
        // Writes the SQLite rowid into the entity so that later updates and deletes find the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityAreaBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityAreaBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that these entities may be updated and refreshed in place.
        return true;
    }
    
}
