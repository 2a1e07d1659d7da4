/*
 * Stores key and value text pairs in SERVER_CONFIG. Each row is identified by an autoincrementing
 * _id, not by its KEY. Nothing in the schema makes KEY unique, so the same key can sit on several
 * rows, and finding one means querying the Key property. Writes go through the two bindValues
 * overloads, reads go through readKey and the readEntity pair, and updateKeyAfterInsert copies the
 * new row id into the entity after an insert.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.ServerConfig;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "SERVER_CONFIG".
*/
public class ServerConfigDao extends AbstractDao<ServerConfig, Long> {

    public static final String TABLENAME = "SERVER_CONFIG";

    /**
     * Properties of entity ServerConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java fields key and value map to the columns KEY and VALUE. createTable quotes these
         * names, so KEY is read as an identifier and not as an SQL keyword.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }


    public ServerConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ServerConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; KEY and VALUE accept NULL and duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT ," + // 1: key
                "\"VALUE\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerConfig entity) {
        // Stale bindings from the previous entity are cleared, so a null key or value is stored as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns a new row id. A set id is written as
            // parameter 1, so an update targets that row.
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerConfig entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the id is column 0; with offset 2 the id, key and value come from columns
        // 2, 3 and 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServerConfig readEntity(Cursor cursor, int offset) {
        ServerConfig entity = new ServerConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServerConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // This refills an existing instance in the same column order that the constructor call
        // above uses.
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServerConfig entity, long rowId) {
        // Example: a config inserted with a null id gets row id 3, and its id field is then set to
        // 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServerConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerConfig entity) {
        // Unlike getKey, this dereferences entity, so it must not be passed null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
