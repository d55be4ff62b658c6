package com.crashlytics.android;

import android.util.Log;

/** Stand-in for Crashlytics (a service, not served): exceptions go to the log only. */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
