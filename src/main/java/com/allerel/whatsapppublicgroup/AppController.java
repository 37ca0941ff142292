/*
 * Keeps the running Application in a static field so code without a Context, such as NetworkUtils,
 * can reach it, and starts the analytics trackers once per process.
 */
package com.allerel.whatsapppublicgroup;

import android.app.Application;

import com.allerel.whatsapppublicgroup.analytics.AnalyticsTrackers;

public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
