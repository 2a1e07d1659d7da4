/*
 * Maps HistorySearchModel objects to and from the HISTORY_SEARCH_MODEL table, which has an
 * autoincrementing _id and a nullable SEARCH_NAME text column. The bindValues overloads copy an
 * entity into a prepared statement, and readKey and the readEntity pair turn a cursor row back
 * into a key or an entity. After an insert without an id, updateKeyAfterInsert writes the new row
 * id into the entity, so later updates and deletes address the same row.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.search.HistorySearchModel;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "HISTORY_SEARCH_MODEL".
*/
public class HistorySearchModelDao extends AbstractDao<HistorySearchModel, Long> {

    public static final String TABLENAME = "HISTORY_SEARCH_MODEL";

    /**
     * Properties of entity HistorySearchModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It must match the column order in createTable
         * and the indices used by bindValues and readEntity; true marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchName = new Property(1, String.class, "searchName", false, "SEARCH_NAME");
    }


    public HistorySearchModelDao(DaoConfig config) {
        super(config);
    }
    
    public HistorySearchModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run on
        // every start; with false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_NAME\" TEXT);"); // 1: searchName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SEARCH_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistorySearchModel entity) {
        // Statements are reused from entity to entity, so old bindings must be cleared first.
        // Otherwise a null field, which is skipped below, would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // SQLite parameters are 1-based, so column 0 is parameter 1. An unbound id inserts NULL,
        // and the AUTOINCREMENT key then takes a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistorySearchModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the same code can read a
        // joined row; with offset 3, _id is column 3 and SEARCH_NAME is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistorySearchModel readEntity(Cursor cursor, int offset) {
        HistorySearchModel entity = new HistorySearchModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // searchName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistorySearchModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistorySearchModel entity, long rowId) {
        // Example: an entity inserted with a null id gets row id 7 from SQLite, and its id field
        // is set to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistorySearchModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistorySearchModel entity) {
        // Unlike getKey, this dereferences entity, so it must not be given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
