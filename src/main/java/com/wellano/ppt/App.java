/*
 * Sets up the utility library and opens the greenDAO session on ppt.db once per process. The
 * session is kept in a static field that screens read through getDaoSession.
 */
package com.wellano.ppt;

import android.app.Application;

import com.wellano.ppt.entity.DaoMaster;
import com.wellano.ppt.entity.DaoSession;

/**
 * The application: initialises utilcodex and opens the download-record database once.
 */
public class App extends Application {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
        // DevOpenHelper drops and recreates every table when the schema version rises, so stored
        // records do not survive an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "ppt.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
