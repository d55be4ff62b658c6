package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (a service, not served): it sends nothing and hands out
 * trackers; the opt-out has nothing to stop.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void setAppOptOut(boolean optOut) {
    }
}
