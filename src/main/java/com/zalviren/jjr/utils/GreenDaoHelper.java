/*
 * Keeps one greenDAO helper and one session in static fields. initDatabase opens them, and
 * getDaoSession returns them, opening them lazily when needed. Both methods are synchronized, so a
 * lazy open cannot race with an explicit one.
 */
package com.zalviren.jjr.utils;

import android.content.Context;

import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.entity.DaoMaster;
import com.zalviren.jjr.entity.DaoSession;

/**
 * Opens the app's greenDAO database and hands out its one DaoSession.
 */
public class GreenDaoHelper {
    private static final String DB_NAME = "jjr.db";

    private static DaoMaster.DevOpenHelper mHelper;
    private static DaoSession mDaoSession;

    /**
     * Opens the database with the application context (MyApplication.app, set in onCreate before
     * this is called).
     */
    public static void initDatabase() {
        initDatabase(MyApplication.app);
    }

    /**
     * Opens (creating the tables on first use) the database and builds a new session. A session
     * opened earlier is closed and replaced, so each Application start gets one bound to its own
     * context.
     */
    public static synchronized void initDatabase(Context context) {
        if (mHelper != null) {
            // The old helper is closed before it is replaced, so repeated calls do not leave
            // earlier helpers open.
            mHelper.close();
        }
        // Only the application context is stored, so the helper never holds on to an activity.
        mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        DaoMaster daoMaster = new DaoMaster(mHelper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    /**
     * The session opened by initDatabase; opened on first use if the application context exists
     * but initDatabase has not run yet.
     */
    public static synchronized DaoSession getDaoSession() {
        // Before MyApplication.app is set, this returns null, so callers must handle a null
        // session.
        if (mDaoSession == null && MyApplication.app != null) {
            initDatabase(MyApplication.app);
        }
        return mDaoSession;
    }
}
