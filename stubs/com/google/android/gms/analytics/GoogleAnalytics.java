package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (a service, not served): it sends nothing; it keeps the opt-out
 * and hands out trackers.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean appOptOut;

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
        appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }
}
