/*
 * DAO mapping GroupCustomerBean to the GROUP_CUSTOMER_BEAN table: _id as INTEGER PRIMARY KEY, and
 * CUSTOMERID and GROUPID as TEXT. bindValues fills statement parameters 1 to 3, readEntity reads
 * cursor columns offset to offset + 2, and updateKeyAfterInsert writes the new row id back. The
 * ordinals in Properties, the column order in createTable, the bind indexes and the cursor offsets
 * must all stay in the same order.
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
 * DAO for table "GROUP_CUSTOMER_BEAN".
*/
public class GroupCustomerBeanDao extends AbstractDao<GroupCustomerBean, Long> {

    public static final String TABLENAME = "GROUP_CUSTOMER_BEAN";

    /**
     * Properties of entity GroupCustomerBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0 and bind index 1, because statement
         * parameters are 1-based.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Customerid = new Property(1, String.class, "customerid", false, "CUSTOMERID");
        public final static Property Groupid = new Property(2, String.class, "groupid", false, "GROUPID");
    };


    public GroupCustomerBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GroupCustomerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "GROUP_CUSTOMER_BEAN", so an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CUSTOMER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"CUSTOMERID\" TEXT," + // 1: customerid
                "\"GROUPID\" TEXT);"); // 2: groupid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_CUSTOMER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupCustomerBean entity) {
        // Statements are reused, so clearing first makes a null field stay unbound (NULL) instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // When _id is null it stays unbound, and SQLite assigns the row id because _id is an
        // INTEGER PRIMARY KEY.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String customerid = entity.getCustomerid();
        if (customerid != null) {
            stmt.bindString(2, customerid);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
    }

    /**
     * Same binding for the raw SQLiteStatement overload; any change must be made in both
     * bindValues methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupCustomerBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String customerid = entity.getCustomerid();
        if (customerid != null) {
            stmt.bindString(2, customerid);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupCustomerBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the reads are columns 0, 1 and 2. With offset 3, for a row that carries
        // other columns first, they are columns 3, 4 and 5. A NULL column becomes a null field.
        GroupCustomerBean entity = new GroupCustomerBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // groupid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupCustomerBean entity, int offset) {
        // Overwrites every field of an existing instance; NULL columns set the matching fields to
        // null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupCustomerBean entity, long rowId) {
        // Writing the row id back makes hasKey true and gives later updates and deletes their key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupCustomerBean entity) {
        // getKey tolerates a null entity, but hasKey below needs a non-null one.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupCustomerBean entity) {
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity.
        return true;
    }
    
}
