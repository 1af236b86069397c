/*
 * Ties the five generated DAOs to one database and one schema version. The constructor registers
 * each DAO class so that newSession can hand their configs to a DaoSession. The nested helpers
 * open the database file: OpenHelper creates every table when the file is new, and DevOpenHelper
 * handles a version change by dropping and re-creating all tables.
 */
package com.zalviren.jjr.entity;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the greenDAO schema (version 1): registers the five DAOs, creates or drops their
 * tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    private static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all five DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true this can run against a database that already has some tables.
        // OpenHelper.onCreate passes false.
        CustomerBeanDao.createTable(db, ifNotExists);
        GroupBeanDao.createTable(db, ifNotExists);
        GroupCustomerBeanDao.createTable(db, ifNotExists);
        HistorySearchBeanDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all five DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CustomerBeanDao.dropTable(db, ifExists);
        GroupBeanDao.dropTable(db, ifExists);
        GroupCustomerBeanDao.dropTable(db, ifExists);
        HistorySearchBeanDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Passes SCHEMA_VERSION to AbstractDaoMaster, which checks it against the version the
        // database reports.
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession expects all five.
        registerDaoClass(CustomerBeanDao.class);
        registerDaoClass(GroupBeanDao.class);
        registerDaoClass(GroupCustomerBeanDao.class);
        registerDaoClass(HistorySearchBeanDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, entities loaded through one DaoSession are cached by key. Loading
        // the same _id twice in that session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is new. Schema changes are left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // When the version stored in the file is lower than SCHEMA_VERSION, DatabaseOpenHelper
            // calls onUpgrade. OpenHelper leaves that method to subclasses.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * On a schema version change, drops every table and creates them again: local data is lost
     * (customers and groups come back from the server, the user row on the next login).
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps a table missing from the old schema from aborting the upgrade.
            // onCreate then uses ifNotExists false, because no table is left at that point.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
