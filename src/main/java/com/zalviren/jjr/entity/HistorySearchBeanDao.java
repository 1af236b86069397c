/*
 * Maps HistorySearchBean objects to the three-column HISTORY_SEARCH_BEAN table. The table holds
 * the local key plus two nullable TEXT columns, brokerid and content. greenDAO calls bindValues to
 * write an entity into a prepared statement, and calls readKey and readEntity to rebuild it from a
 * cursor. updateKeyAfterInsert copies the new rowid back into the entity. Column order links
 * Properties, createTable, the bind indices and the cursor offsets, so all four must change
 * together.
 */
package com.zalviren.jjr.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_SEARCH_BEAN".
*/
public class HistorySearchBeanDao extends AbstractDao<HistorySearchBean, Long> {

    /**
     * The SQL in createTable and dropTable contains this name literally, so the constant alone
     * does not rename the table.
     */
    public static final String TABLENAME = "HISTORY_SEARCH_BEAN";

    /**
     * Properties of entity HistorySearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the column order of createTable and the cursor offsets of readEntity;
         * bind indices are the ordinal plus one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Neither column has a UNIQUE constraint, so saving the same content twice for one broker
         * creates two rows.
         */
        public final static Property Brokerid = new Property(1, String.class, "brokerid", false, "BROKERID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    };


    public HistorySearchBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HistorySearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The CREATE fails on an existing table when ifNotExists is false, which is what
        // OpenHelper.onCreate passes for a new file.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"BROKERID\" TEXT," + // 1: brokerid
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes the drop a no-op on a missing table. With false, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistorySearchBean entity) {
        // Null fields are left unbound, i.e. NULL, after clearBindings; a null _id lets SQLite
        // assign the rowid.
        stmt.clearBindings();
 
        // Worked example: an entry with _id null, brokerid "5" and content "park" binds indices 2
        // and 3. Index 1 stays NULL, so SQLite assigns the rowid.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String brokerid = entity.getBrokerid();
        if (brokerid != null) {
            stmt.bindString(2, brokerid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * Binds the same indices as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistorySearchBean entity) {
        // Cleared first because statements are reused. Otherwise a null brokerid or content would
        // keep the previous entity's binding.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String brokerid = entity.getBrokerid();
        if (brokerid != null) {
            stmt.bindString(2, brokerid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. offset shifts the read when the row also
        // contains another table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistorySearchBean readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns starting at offset, turning SQL NULL into Java null for
        // each of them.
        HistorySearchBean entity = new HistorySearchBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brokerid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistorySearchBean entity, int offset) {
        // Refreshes an existing instance. Each field is replaced, including with null when the
        // column is NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrokerid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistorySearchBean entity, long rowId) {
        // The rowid SQLite assigned becomes _id, so a later save updates this row instead of
        // inserting a new one.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistorySearchBean entity) {
        // Null-tolerant, unlike hasKey, which calls get_id on the entity directly.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistorySearchBean entity) {
        // A null entity throws NullPointerException here. A null _id means the entry has not been
        // inserted yet.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true allows update() and the in-place readEntity overload for this entity type.
        return true;
    }
    
}
