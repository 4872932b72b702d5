/*
 * Creates a single GreenDaoManager on first use, which opens teacher.db through greenDAO's
 * DevOpenHelper and keeps one DaoSession for the whole app.
 */
package com.braralor.at.util;

import com.braralor.at.application.App;
import com.braralor.at.greendao.DaoMaster;
import com.braralor.at.greendao.DaoSession;

/**
 * Opens the local database once and hands out its session.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "teacher.db";
    private static GreenDaoManager instance;
    private final DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        // getWritableDb opens or creates the database on the thread that first calls getInstance.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized so two threads cannot both find instance null and open the database twice.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
