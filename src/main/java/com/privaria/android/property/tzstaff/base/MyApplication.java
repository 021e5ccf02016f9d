/*
 * Application entry that keeps a static handle to itself and initializes Arad with the server URL
 * from resources before any Activity is created.
 */
package com.privaria.android.property.tzstaff.base;

import android.app.Activity;
import android.app.Application;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化框架，记录打开过的 Activity
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private final List<Activity> activityList = new ArrayList<Activity>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        Arad.init(this, getString(R.string.server_url));
    }

    public void addActivity(Activity activity) {
        // The class only adds to this list, so each added Activity stays referenced by it.
        activityList.add(activity);
    }
}
