/*
 * Maps DownloadDbBean objects to the DOWNLOAD_DB_BEAN table for greenDAO's AbstractDao. bindValues
 * fills insert and update statements, readEntity builds or refreshes beans from cursor rows, and
 * updateKeyAfterInsert stores the new rowid in the bean. Eight columns run from _id at 0 to
 * USER_NAME at 7, in the same order in Properties, the CREATE TABLE text, bind positions and
 * cursor offsets. Every field is nullable: a null field becomes SQL NULL and a NULL column becomes
 * null.
 */
package com.ralmenix.mapper.repository.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).
/** 
 * DAO for table "DOWNLOAD_DB_BEAN".
*/
public class DownloadDbBeanDao extends AbstractDao<DownloadDbBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_DB_BEAN";

    /**
     * Properties of entity DownloadDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the other DAOs here, the key property's Java name is _id, so QueryBuilder code
         * refers to Properties._id and the entity uses get_id and set_id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DownloadUrl = new Property(1, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        /**
         * The only integer field besides the key; it is an Integer, so null can be told apart from
         * zero.
         */
        public final static Property Statue = new Property(2, Integer.class, "statue", false, "STATUE");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property DownloadData = new Property(4, String.class, "downloadData", false, "DOWNLOAD_DATA");
        /**
         * Kept as text, so sorting on SIZE compares strings: in ascending order "10" comes before
         * "9".
         */
        public final static Property Size = new Property(5, String.class, "size", false, "SIZE");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
    }


    public DownloadDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, creating over an existing table fails; pass true when the table may already
        // exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DOWNLOAD_URL\" TEXT ," + // 1: downloadUrl
                "\"STATUE\" INTEGER ," + // 2: statue
                "\"LOCAL_PATH\" TEXT ," + // 3: localPath
                "\"DOWNLOAD_DATA\" TEXT ," + // 4: downloadData
                "\"SIZE\" TEXT ," + // 5: size
                "\"NAME\" TEXT ," + // 6: name
                "\"USER_NAME\" TEXT);"); // 7: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadDbBean entity) {
        // Clearing first turns each field skipped below into SQL NULL, rather than a value left on
        // this reused statement by an earlier entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Left unbound when null, so an insert takes a new rowid from SQLite.
            stmt.bindLong(1, _id);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
 
        Integer statue = entity.getStatue();
        if (statue != null) {
            // The Integer widens to long for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(3, statue);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String downloadData = entity.getDownloadData();
        if (downloadData != null) {
            stmt.bindString(5, downloadData);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            // Position 8 is ordinal 7 plus one, the last column.
            stmt.bindString(8, userName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadDbBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
 
        Integer statue = entity.getStatue();
        if (statue != null) {
            stmt.bindLong(3, statue);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String downloadData = entity.getDownloadData();
        if (downloadData != null) {
            stmt.bindString(5, downloadData);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadDbBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: _id, downloadUrl, statue, localPath,
        // downloadData, size, name, userName.
        DownloadDbBean entity = new DownloadDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadUrl
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // statue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // downloadData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // userName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadDbBean entity, int offset) {
        // Replaces every field of the existing bean, so a refresh drops any unsaved changes.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatue(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLocalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDownloadData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadDbBean entity, long rowId) {
        // Copies the rowid into the bean, so a later update or delete targets this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadDbBean entity) {
        // Tolerates a null bean by returning a null key.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadDbBean entity) {
        // Dereferences entity, so the bean must not be null here.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update and refresh these beans in place.
        return true;
    }
    
}
