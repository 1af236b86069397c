/*
 * Maps User objects to rows of the USER table for greenDAO, keyed by the local Long _id rather
 * than by the server id string. Writing goes through bindValues, which fills statement slots 1 to
 * 21 in column order; reading goes through readEntity and readKey, which use the same order
 * shifted by the cursor offset. After an insert, updateKeyAfterInsert copies the SQLite rowid back
 * into the entity, so later updates and deletes find the row. createTable, the Properties
 * ordinals, both bindValues overloads and both readEntity overloads must all change together when
 * a column is added.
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
 * DAO for table "USER".
 * One row per broker who logged in on this device, found by the server id (Properties.Id).
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The DDL below spells out "USER" itself instead of reading this constant, so renaming the
     * table means editing both places.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the column order of createTable and the cursor offsets of readEntity;
         * bind indices are the ordinal plus one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Id is the server's id stored as TEXT and is not a key column, so nothing here makes it
         * unique; two rows can hold the same id, and a lookup by it goes through a query such as
         * queryBuilder().where(Properties.Id.eq(...)).
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Bcpassword = new Property(4, String.class, "bcpassword", false, "BCPASSWORD");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Identifyno = new Property(6, String.class, "identifyno", false, "IDENTIFYNO");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property Certification = new Property(10, String.class, "certification", false, "CERTIFICATION");
        public final static Property Company = new Property(11, String.class, "company", false, "COMPANY");
        public final static Property Brokerno = new Property(12, String.class, "brokerno", false, "BROKERNO");
        public final static Property Status = new Property(13, String.class, "status", false, "STATUS");
        public final static Property Commission = new Property(14, String.class, "commission", false, "COMMISSION");
        public final static Property Historycommission = new Property(15, String.class, "historycommission", false, "HISTORYCOMMISSION");
        public final static Property Withdrawalscommission = new Property(16, String.class, "withdrawalscommission", false, "WITHDRAWALSCOMMISSION");
        public final static Property Commissionranking = new Property(17, String.class, "commissionranking", false, "COMMISSIONRANKING");
        public final static Property Credit = new Property(18, String.class, "credit", false, "CREDIT");
        public final static Property Historycredit = new Property(19, String.class, "historycredit", false, "HISTORYCREDIT");
        /**
         * Creditranking is the last column at ordinal 20; a new column would take ordinal 21, bind
         * index 22 and cursor offset offset + 21.
         */
        public final static Property Creditranking = new Property(20, String.class, "creditranking", false, "CREDITRANKING");
    };


    /**
     * Both constructors only pass their arguments on to AbstractDao; the choice between them
     * decides whether the base class gets a DaoSession.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER" (...), so it
        // can run on a database that already has the table; with false, a second run fails because
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so it is SQLite's rowid alias and the value later
        // stored by updateKeyAfterInsert; every other column is TEXT with no NOT NULL or UNIQUE
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"TOKEN\" TEXT," + // 2: token
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"BCPASSWORD\" TEXT," + // 4: bcpassword
                "\"NAME\" TEXT," + // 5: name
                "\"IDENTIFYNO\" TEXT," + // 6: identifyno
                "\"SEX\" TEXT," + // 7: sex
                "\"BIRTHDAY\" TEXT," + // 8: birthday
                "\"AVATAR\" TEXT," + // 9: avatar
                "\"CERTIFICATION\" TEXT," + // 10: certification
                "\"COMPANY\" TEXT," + // 11: company
                "\"BROKERNO\" TEXT," + // 12: brokerno
                "\"STATUS\" TEXT," + // 13: status
                "\"COMMISSION\" TEXT," + // 14: commission
                "\"HISTORYCOMMISSION\" TEXT," + // 15: historycommission
                "\"WITHDRAWALSCOMMISSION\" TEXT," + // 16: withdrawalscommission
                "\"COMMISSIONRANKING\" TEXT," + // 17: commissionranking
                "\"CREDIT\" TEXT," + // 18: credit
                "\"HISTORYCREDIT\" TEXT," + // 19: historycredit
                "\"CREDITRANKING\" TEXT);"); // 20: creditranking
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails; in either case all stored
        // rows, tokens included, are gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Placeholders follow the column order, so bind index n fills the column with ordinal n - 1;
     * mobile, ordinal 3, binds at index 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Null fields are left unbound, i.e. NULL, after clearBindings; a null _id lets SQLite
        // assign the rowid.
        stmt.clearBindings();
 
        // A non-null _id is written as given, so inserting a User whose _id is already in the
        // table collides on the primary key unless the statement replaces rows.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        // Because an unbound slot becomes NULL, writing a User whose token is null clears the
        // stored token rather than keeping the old one.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String bcpassword = entity.getBcpassword();
        if (bcpassword != null) {
            stmt.bindString(5, bcpassword);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String identifyno = entity.getIdentifyno();
        if (identifyno != null) {
            stmt.bindString(7, identifyno);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String certification = entity.getCertification();
        if (certification != null) {
            stmt.bindString(11, certification);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(12, company);
        }
 
        String brokerno = entity.getBrokerno();
        if (brokerno != null) {
            stmt.bindString(13, brokerno);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
 
        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(15, commission);
        }
 
        String historycommission = entity.getHistorycommission();
        if (historycommission != null) {
            stmt.bindString(16, historycommission);
        }
 
        String withdrawalscommission = entity.getWithdrawalscommission();
        if (withdrawalscommission != null) {
            stmt.bindString(17, withdrawalscommission);
        }
 
        String commissionranking = entity.getCommissionranking();
        if (commissionranking != null) {
            stmt.bindString(18, commissionranking);
        }
 
        String credit = entity.getCredit();
        if (credit != null) {
            stmt.bindString(19, credit);
        }
 
        String historycredit = entity.getHistorycredit();
        if (historycredit != null) {
            stmt.bindString(20, historycredit);
        }
 
        String creditranking = entity.getCreditranking();
        if (creditranking != null) {
            // Index 21 is the last placeholder and must equal the 21 columns declared in
            // createTable.
            stmt.bindString(21, creditranking);
        }
    }

    /**
     * Binds the same indices as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // The statement can be reused for several entities; without clearBindings a null field
        // here would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Indices must match the DatabaseStatement overload exactly; a field added to only one
        // overload would be written by only one path.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String bcpassword = entity.getBcpassword();
        if (bcpassword != null) {
            stmt.bindString(5, bcpassword);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String identifyno = entity.getIdentifyno();
        if (identifyno != null) {
            stmt.bindString(7, identifyno);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String certification = entity.getCertification();
        if (certification != null) {
            stmt.bindString(11, certification);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(12, company);
        }
 
        String brokerno = entity.getBrokerno();
        if (brokerno != null) {
            stmt.bindString(13, brokerno);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
 
        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(15, commission);
        }
 
        String historycommission = entity.getHistorycommission();
        if (historycommission != null) {
            stmt.bindString(16, historycommission);
        }
 
        String withdrawalscommission = entity.getWithdrawalscommission();
        if (withdrawalscommission != null) {
            stmt.bindString(17, withdrawalscommission);
        }
 
        String commissionranking = entity.getCommissionranking();
        if (commissionranking != null) {
            stmt.bindString(18, commissionranking);
        }
 
        String credit = entity.getCredit();
        if (credit != null) {
            stmt.bindString(19, credit);
        }
 
        String historycredit = entity.getHistorycredit();
        if (historycredit != null) {
            stmt.bindString(20, historycredit);
        }
 
        String creditranking = entity.getCreditranking();
        if (creditranking != null) {
            stmt.bindString(21, creditranking);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets the User columns start later in a wider cursor,
        // and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments go to the generated all-fields constructor in column order; swapping two
        // String columns, say name and mobile, would still compile and silently store each value
        // in the other field.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bcpassword
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // identifyno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatar
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // certification
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // company
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brokerno
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // commission
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // historycommission
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // withdrawalscommission
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // commissionranking
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // credit
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // historycredit
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // creditranking
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User in place, _id included, so a NULL column
        // clears a field rather than leaving its old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBcpassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentifyno(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCertification(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompany(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrokerno(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCommission(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHistorycommission(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWithdrawalscommission(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommissionranking(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCredit(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHistorycredit(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // This is offset + 20, the last of the 21 columns, matching the constructor path above.
        entity.setCreditranking(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the value SQLite assigned; once stored, hasKey returns true and getKey is
        // non-null, so the same object can then be updated or deleted.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields null here instead of throwing, whereas hasKey below dereferences
        // its argument.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A User made with new User() has a null _id and reports no key until one is set by the
        // caller or by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
