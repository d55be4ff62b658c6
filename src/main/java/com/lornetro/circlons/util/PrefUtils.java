package com.lornetro.circlons.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefUtils {
    private static final String changelogKey = "changelog_count";

    /**
     * Returns how many times the changelog was shown before, and counts this showing.
     */
    public static int readChangelogCount(Context context, SharedPreferences prefs) {
        int count = prefs.getInt(changelogKey, 0);
        prefs.edit().putInt(changelogKey, count + 1).apply();
        return count;
    }
}
