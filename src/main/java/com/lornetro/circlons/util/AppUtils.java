package com.lornetro.circlons.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored "analytics and crash reporting on" flag; it is on until the user turns it off.
 */
public final class AppUtils {
    private static final String prefsName = "app_settings", analyticsKey = "analytics_enabled";

    public static boolean isAnalyticsEnabled(Context context) {
        return prefs(context).getBoolean(analyticsKey, true);
    }

    public static void setAnalyticsEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(analyticsKey, enabled).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
