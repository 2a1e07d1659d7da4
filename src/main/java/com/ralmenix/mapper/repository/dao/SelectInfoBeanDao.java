/*
 * Maps SelectInfoBean objects to SELECT_INFO_BEAN: an autoincrementing _id, a user name, and five
 * selection text columns (city, convert, village type, house level, active level). Every column
 * except the key is nullable. The two bindValues overloads write fields as parameters 1 to 7 in
 * column order, and the readEntity pair reads them back from the same positions plus a cursor
 * offset. updateKeyAfterInsert copies the row id SQLite assigns into the entity, and getKey and
 * hasKey then use that id to tell the base class whether the object already has a row.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.select.SelectInfoBean;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "SELECT_INFO_BEAN".
*/
public class SelectInfoBeanDao extends AbstractDao<SelectInfoBean, Long> {

    public static final String TABLENAME = "SELECT_INFO_BEAN";

    /**
     * Properties of entity SelectInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, 0 to 6. createTable, the parameter numbers in
         * bindValues (position plus one) and the cursor indices in readEntity all depend on this
         * order, so a new column must be added consistently in all four places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property SelectCity = new Property(2, String.class, "selectCity", false, "SELECT_CITY");
        public final static Property SelectConvert = new Property(3, String.class, "selectConvert", false, "SELECT_CONVERT");
        public final static Property SelectVillageType = new Property(4, String.class, "selectVillageType", false, "SELECT_VILLAGE_TYPE");
        public final static Property SelectHouseLevel = new Property(5, String.class, "selectHouseLevel", false, "SELECT_HOUSE_LEVEL");
        public final static Property SelectActiveLevel = new Property(6, String.class, "selectActiveLevel", false, "SELECT_ACTIVE_LEVEL");
    }


    public SelectInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SelectInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted. Every selection column is plain TEXT with no constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"SELECT_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT ," + // 1: userName
                "\"SELECT_CITY\" TEXT ," + // 2: selectCity
                "\"SELECT_CONVERT\" TEXT ," + // 3: selectConvert
                "\"SELECT_VILLAGE_TYPE\" TEXT ," + // 4: selectVillageType
                "\"SELECT_HOUSE_LEVEL\" TEXT ," + // 5: selectHouseLevel
                "\"SELECT_ACTIVE_LEVEL\" TEXT);"); // 6: selectActiveLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECT_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectInfoBean entity) {
        // The statement is reused across entities. Clearing ensures that a null field, which is
        // skipped below, ends up NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound inserts NULL, and the key column then gets a new row id.
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            // Parameters 2 to 7 correspond to column positions 1 to 6. For example,
            // selectActiveLevel is position 6 and is therefore parameter 7.
            stmt.bindString(2, userName);
        }
 
        String selectCity = entity.getSelectCity();
        if (selectCity != null) {
            stmt.bindString(3, selectCity);
        }
 
        String selectConvert = entity.getSelectConvert();
        if (selectConvert != null) {
            stmt.bindString(4, selectConvert);
        }
 
        String selectVillageType = entity.getSelectVillageType();
        if (selectVillageType != null) {
            stmt.bindString(5, selectVillageType);
        }
 
        String selectHouseLevel = entity.getSelectHouseLevel();
        if (selectHouseLevel != null) {
            stmt.bindString(6, selectHouseLevel);
        }
 
        String selectActiveLevel = entity.getSelectActiveLevel();
        if (selectActiveLevel != null) {
            stmt.bindString(7, selectActiveLevel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String selectCity = entity.getSelectCity();
        if (selectCity != null) {
            stmt.bindString(3, selectCity);
        }
 
        String selectConvert = entity.getSelectConvert();
        if (selectConvert != null) {
            stmt.bindString(4, selectConvert);
        }
 
        String selectVillageType = entity.getSelectVillageType();
        if (selectVillageType != null) {
            stmt.bindString(5, selectVillageType);
        }
 
        String selectHouseLevel = entity.getSelectHouseLevel();
        if (selectHouseLevel != null) {
            stmt.bindString(6, selectHouseLevel);
        }
 
        String selectActiveLevel = entity.getSelectActiveLevel();
        if (selectActiveLevel != null) {
            stmt.bindString(7, selectActiveLevel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start. With offset 0 the id is column 0; in a
        // joined cursor with offset 4, the id is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SelectInfoBean readEntity(Cursor cursor, int offset) {
        // The arguments are passed in the constructor's parameter order, which matches column
        // order. With offset 4, selectActiveLevel is read from column 10.
        SelectInfoBean entity = new SelectInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // selectCity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // selectConvert
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // selectVillageType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // selectHouseLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // selectActiveLevel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SelectInfoBean entity, int offset) {
        // This refills an existing object with the same mapping instead of creating a new one;
        // each null column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSelectCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSelectConvert(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelectVillageType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelectHouseLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSelectActiveLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SelectInfoBean entity, long rowId) {
        // Example: inserting a bean whose id is null makes SQLite assign row id 12. The bean's id
        // becomes 12 and 12 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SelectInfoBean entity) {
        // Null-safe: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SelectInfoBean entity) {
        // This dereferences entity, so null is not allowed. A null id means no row id has been set
        // on this object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks beans of this table as updatable through the base class.
        return true;
    }
    
}
