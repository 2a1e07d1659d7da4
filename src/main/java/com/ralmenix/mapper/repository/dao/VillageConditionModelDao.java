/*
 * Maps VillageConditionModel objects to rows of the VILLAGE_CONDITION_MODEL table for greenDAO's
 * AbstractDao. Properties, createTable, the bindValues pair and the readEntity pair all use one
 * column order: id, then type code, then name. bindValues writes an entity into statement
 * parameters 1 to 3, and the readers take the same three columns from a cursor starting at offset.
 * After an insert, updateKeyAfterInsert copies the new row id back into the entity, which lets
 * later updates and deletes find the row. Only these three fields are mapped.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.select.VillageConditionModel;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "VILLAGE_CONDITION_MODEL".
*/
public class VillageConditionModelDao extends AbstractDao<VillageConditionModel, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as literals.
     */
    public static final String TABLENAME = "VILLAGE_CONDITION_MODEL";

    /**
     * Properties of entity VillageConditionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor positions read after the offset; the true flag marks _id
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AreaCategoryType = new Property(1, String.class, "areaCategoryType", false, "AREA_CATEGORY_TYPE");
        public final static Property AreaCategoryName = new Property(2, String.class, "areaCategoryName", false, "AREA_CATEGORY_NAME");
    }


    public VillageConditionModelDao(DaoConfig config) {
        super(config);
    }
    
    public VillageConditionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL becomes CREATE TABLE IF NOT EXISTS ..., so a second call does not fail
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means SQLite does not reuse the ids of deleted rows for new inserts.
        db.execSQL("CREATE TABLE " + constraint + "\"VILLAGE_CONDITION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AREA_CATEGORY_TYPE\" TEXT ," + // 1: areaCategoryType
                "\"AREA_CATEGORY_NAME\" TEXT);"); // 2: areaCategoryName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VILLAGE_CONDITION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VillageConditionModel entity) {
        // Statements are reused, so the old values are cleared first; a null field then skips its
        // bind and that parameter stays SQL NULL instead of keeping the previous entity's value,
        // e.g. a null id lets SQLite assign a new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String areaCategoryType = entity.getAreaCategoryType();
        if (areaCategoryType != null) {
            stmt.bindString(2, areaCategoryType);
        }
 
        String areaCategoryName = entity.getAreaCategoryName();
        if (areaCategoryName != null) {
            stmt.bindString(3, areaCategoryName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VillageConditionModel entity) {
        // Same binding as the DatabaseStatement overload; keep both in step whenever a column
        // changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String areaCategoryType = entity.getAreaCategoryType();
        if (areaCategoryType != null) {
            stmt.bindString(2, areaCategoryType);
        }
 
        String areaCategoryName = entity.getAreaCategoryName();
        if (areaCategoryName != null) {
            stmt.bindString(3, areaCategoryName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is SQL NULL; otherwise returns the long at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VillageConditionModel readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from three consecutive columns; offset lets these columns start
        // further into a wider row.
        VillageConditionModel entity = new VillageConditionModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // areaCategoryType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // areaCategoryName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VillageConditionModel entity, int offset) {
        // Fills an existing instance in place; its unmapped check flag keeps its current value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAreaCategoryType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VillageConditionModel entity, long rowId) {
        // Writes the generated row id into the entity, so hasKey turns true and later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VillageConditionModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VillageConditionModel entity) {
        // False until an id is set by the caller or by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the DAO update existing rows of this entity.
        return true;
    }
    
}
