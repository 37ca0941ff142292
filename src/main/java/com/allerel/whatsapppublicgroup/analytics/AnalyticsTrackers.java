/*
 * Keeps one process-wide holder of Google Analytics trackers, created by initialize() and fetched
 * by getInstance(). Calling getInstance() first, or initialize() a second time, throws
 * IllegalStateException. Each Target's tracker is built on first request from the app_tracker XML
 * configuration and cached in a map, so later calls return the same Tracker. Every entry point is
 * synchronized, so concurrent callers share one instance and one tracker per target.
 */
package com.allerel.whatsapppublicgroup.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.allerel.wpgpublicgroup.R;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    public enum Target {
       APP
    }

    private static AnalyticsTrackers instance;

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();
    private final Context appContext;

    private AnalyticsTrackers(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        appContext = context.getApplicationContext();
    }

    public synchronized Tracker getTracker(Target target) {
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                    break;

                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }
}
