/*
 * Maps GroupBean objects to the GROUP_BEAN table through greenDAO's AbstractDao hooks. Text fields
 * may be NULL, but count and addtime are Java primitives and are always bound, so their columns
 * never receive NULL from this code. Inserts flow through bindValues, with updateKeyAfterInsert
 * writing the rowid back into _id. Loads flow through readKey and readEntity, which read seven
 * consecutive columns starting at a given offset in the same order that createTable defines.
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
 * DAO for table "GROUP_BEAN".
 * count and addtime are primitives, so their columns are NOT NULL.
*/
public class GroupBeanDao extends AbstractDao<GroupBean, Long> {

    /**
     * createTable and dropTable repeat this name inside their SQL, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "GROUP_BEAN";

    /**
     * Properties of entity GroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the column order of createTable and the cursor offsets of readEntity;
         * bind indices are the ordinal plus one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Categoryname = new Property(2, String.class, "categoryname", false, "CATEGORYNAME");
        /**
         * Stores the member list as one TEXT value, so queries on this column match the whole text
         * and not individual ids.
         */
        public final static Property Customerlist = new Property(3, String.class, "customerlist", false, "CUSTOMERLIST");
        /**
         * Typed int.class rather than Integer, matching the primitive field and the NOT NULL
         * column.
         */
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
        public final static Property Brokerid = new Property(5, String.class, "brokerid", false, "BROKERID");
        public final static Property Addtime = new Property(6, long.class, "addtime", false, "ADDTIME");
    };


    public GroupBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists false makes the CREATE fail on an existing table. OpenHelper.onCreate relies
        // on the file being new.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNT and ADDTIME are NOT NULL. An insert reaching this table from outside bindValues
        // without those values is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"CATEGORYNAME\" TEXT," + // 2: categoryname
                "\"CUSTOMERLIST\" TEXT," + // 3: customerlist
                "\"COUNT\" INTEGER NOT NULL ," + // 4: count
                "\"BROKERID\" TEXT," + // 5: brokerid
                "\"ADDTIME\" INTEGER NOT NULL);"); // 6: addtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false throws when the table is absent. DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupBean entity) {
        // Null fields are left unbound, i.e. NULL, after clearBindings; a null _id lets SQLite
        // assign the rowid.
        stmt.clearBindings();
 
        // Worked example: a group with _id null, id "2", customerlist null, count 0 and addtime 0
        // binds indices 2, 5 and 7. NULL goes into indices 1, 3, 4 and 6, and SQLite assigns the
        // rowid.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String categoryname = entity.getCategoryname();
        if (categoryname != null) {
            stmt.bindString(3, categoryname);
        }
 
        String customerlist = entity.getCustomerlist();
        if (customerlist != null) {
            stmt.bindString(4, customerlist);
        }
        // No null check is possible for an int. A GroupBean built with the no-argument constructor
        // therefore stores count 0, not NULL.
        stmt.bindLong(5, entity.getCount());
 
        String brokerid = entity.getBrokerid();
        if (brokerid != null) {
            stmt.bindString(6, brokerid);
        }
        // Bound with bindLong, so the full long range is stored without truncation.
        stmt.bindLong(7, entity.getAddtime());
    }

    /**
     * Binds the same indices as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupBean entity) {
        // Statements are reused between entities, so clearing first stops a null categoryname or
        // brokerid from inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String categoryname = entity.getCategoryname();
        if (categoryname != null) {
            stmt.bindString(3, categoryname);
        }
 
        String customerlist = entity.getCustomerlist();
        if (customerlist != null) {
            stmt.bindString(4, customerlist);
        }
        stmt.bindLong(5, entity.getCount());
 
        String brokerid = entity.getBrokerid();
        if (brokerid != null) {
            stmt.bindString(6, brokerid);
        }
        stmt.bindLong(7, entity.getAddtime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's slice. offset moves that slice when the
        // row also carries another table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        // Builds a new instance. The two primitive columns at offset + 4 and offset + 6 are read
        // without an isNull check, since the schema forbids NULL there.
        GroupBean entity = new GroupBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerlist
            cursor.getInt(offset + 4), // count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brokerid
            cursor.getLong(offset + 6) // addtime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        // Overwrites every field of an existing instance for a refresh. The nullable text columns
        // set their fields to null when the row holds NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerlist(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setBrokerid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddtime(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupBean entity, long rowId) {
        // Worked example: a new row stored as rowid 9 sets _id to 9, so the entity is later
        // updated rather than inserted again.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupBean entity) {
        // Returns null for a null entity, while hasKey dereferences the entity without checking
        // it.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupBean entity) {
        // True once _id is set, whether by the caller or by updateKeyAfterInsert. A null entity
        // throws NullPointerException.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows and refresh loaded GroupBean instances in place.
        return true;
    }
    
}
