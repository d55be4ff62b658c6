package com.lornetro.circlons;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of analytics trackers, created once by initialize and read through
 * getInstance.
 */
@SuppressWarnings("ALL")
public final class AnalyticsTrackers {

    /**
     * <p>Singleton instance</p>
     */

    private static AnalyticsTrackers instance;

    /**
     * <p>Initializer</p>
     *
     * @param context Application Context to initialize/obtain trackers
     */

    public static synchronized void initialize(Context context) {
        // Only one initialization is allowed per process; a repeat call throws rather than
        // replacing the trackers.
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    /**
     * <p>Returns the initialized instance</p>
     *
     * @return instance
     * @see AnalyticsTrackers
     */

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * App Context
     */

    private final Context appContext;

    /**
     * Trackers by target
     */

    private final Map<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    /**
     * Private Constructor
     *
     * @param context AppContext
     */

    private AnalyticsTrackers(Context context) {
        // Holds the application context, so that the singleton does not keep an activity alive.
        appContext = context.getApplicationContext();
    }

    /**
     * <p>Returns the tracker for analytics</p>
     *
     * @param trackerName analytics target
     * @return Tracker
     */

    public synchronized Tracker getTracker(TrackerName trackerName) {
        // Trackers are created lazily and cached, so each target gets a single Tracker instance.
        // Only APP is supported; any other target throws.
        if (!trackers.containsKey(trackerName)) {
            Tracker t;

            switch (trackerName) {
                case APP:
                    t = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target "
                            + trackerName);
            }

            trackers.put(trackerName, t);
        }

        return trackers.get(trackerName);
    }
}
