/*
 * Maps CustomerBean objects to rows of the CUSTOMER_BEAN table for greenDAO, where every field
 * except the local key is stored as TEXT. createTable and dropTable are static and run before any
 * instance exists. The inherited AbstractDao code calls bindValues to write an entity into a
 * prepared INSERT or UPDATE, and calls readKey and readEntity to turn cursor rows back into
 * objects. After an insert, updateKeyAfterInsert copies the new rowid into the entity. One column
 * order ties all of these together: the Properties ordinals, the CREATE TABLE columns, the bind
 * indices and the cursor offsets.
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
 * DAO for table "CUSTOMER_BEAN".
 * Customers are looked up by their server id (Properties.Id), not by the local _id.
*/
public class CustomerBeanDao extends AbstractDao<CustomerBean, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out the table name themselves, so a
     * rename must change them as well as this constant.
     */
    public static final String TABLENAME = "CUSTOMER_BEAN";

    /**
     * Properties of entity CustomerBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the column order of createTable and the cursor offsets of readEntity;
         * bind indices are the ordinal plus one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Unlike _id, the ID column has no PRIMARY KEY or UNIQUE constraint in createTable, so two
         * rows can carry the same server id unless callers prevent it.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Brokerid = new Property(4, String.class, "brokerid", false, "BROKERID");
        public final static Property Addtime = new Property(5, String.class, "addtime", false, "ADDTIME");
        public final static Property Intention = new Property(6, String.class, "intention", false, "INTENTION");
        /**
         * Holds a single TEXT value, not a list. Any structure is encoded by the caller before
         * saving and decoded again after loading.
         */
        public final static Property IntentionList = new Property(7, String.class, "intentionList", false, "INTENTION_LIST");
        public final static Property Starlevel = new Property(8, String.class, "starlevel", false, "STARLEVEL");
        public final static Property Comments = new Property(9, String.class, "comments", false, "COMMENTS");
    };


    public CustomerBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CustomerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE statement fails if the table already exists.
        // DaoMaster.OpenHelper.onCreate passes false, because it runs only against a fresh
        // database file.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bind indices and the
        // readEntity offsets. Adding a column means editing all four and raising SCHEMA_VERSION in
        // DaoMaster, so that existing databases reach onUpgrade.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"BROKERID\" TEXT," + // 4: brokerid
                "\"ADDTIME\" TEXT," + // 5: addtime
                "\"INTENTION\" TEXT," + // 6: intention
                "\"INTENTION_LIST\" TEXT," + // 7: intentionList
                "\"STARLEVEL\" TEXT," + // 8: starlevel
                "\"COMMENTS\" TEXT);"); // 9: comments
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        // DaoMaster.DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerBean entity) {
        // Null fields are left unbound, i.e. NULL, after clearBindings; a null _id lets SQLite
        // assign the rowid.
        stmt.clearBindings();
 
        // Worked example: an entity with _id null, id "7" and name "Li" binds only index 2 and
        // index 3. The other eight parameters stay NULL, and SQLite picks the rowid on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String brokerid = entity.getBrokerid();
        if (brokerid != null) {
            stmt.bindString(5, brokerid);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(6, addtime);
        }
 
        String intention = entity.getIntention();
        if (intention != null) {
            stmt.bindString(7, intention);
        }
 
        String intentionList = entity.getIntentionList();
        if (intentionList != null) {
            stmt.bindString(8, intentionList);
        }
 
        String starlevel = entity.getStarlevel();
        if (starlevel != null) {
            stmt.bindString(9, starlevel);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            // Index 10 is the last of the ten columns, which is ordinal 9 plus one. A new column
            // would bind at 11 in both overloads.
            stmt.bindString(10, comments);
        }
    }

    /**
     * Binds the same indices as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerBean entity) {
        // greenDAO reuses its prepared statements across entities. Without clearBindings, a null
        // field here would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String brokerid = entity.getBrokerid();
        if (brokerid != null) {
            stmt.bindString(5, brokerid);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(6, addtime);
        }
 
        String intention = entity.getIntention();
        if (intention != null) {
            stmt.bindString(7, intention);
        }
 
        String intentionList = entity.getIntentionList();
        if (intentionList != null) {
            stmt.bindString(8, intentionList);
        }
 
        String starlevel = entity.getStarlevel();
        if (starlevel != null) {
            stmt.bindString(9, starlevel);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(10, comments);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's slice of the row. offset lets a joined
        // query place these columns after those of another table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerBean readEntity(Cursor cursor, int offset) {
        // Builds a new instance from ten consecutive columns starting at offset. isNull is checked
        // first so that SQL NULL becomes a Java null instead of a default value.
        CustomerBean entity = new CustomerBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brokerid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intention
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // intentionList
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // starlevel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // comments
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerBean entity, int offset) {
        // Refills an existing instance in place, as a refresh does. Every field is overwritten, so
        // a NULL column clears whatever value the object held before.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrokerid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddtime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntention(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIntentionList(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStarlevel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComments(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomerBean entity, long rowId) {
        // Worked example: inserting an entity with _id null that SQLite stores as rowid 42 sets
        // _id to 42. Later updates and deletes then target that row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomerBean entity) {
        // Accepts null and returns null. hasKey below has no such check.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomerBean entity) {
        // Decides whether an entity already has a row key. Passing a null entity throws
        // NullPointerException, because get_id is called on it directly.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() and the in-place readEntity overload to be used on this
        // entity type.
        return true;
    }
    
}
