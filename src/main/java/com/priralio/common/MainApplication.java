/*
 * Sets the static application reference first, then initialises the utility library and the Room
 * database, so code reached from those calls can already read getApplication.
 */
package com.priralio.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.priralio.common.db.DB;

public class MainApplication extends Application {

    private static MainApplication application;

    public static MainApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        DB.init(this);
    }
}
