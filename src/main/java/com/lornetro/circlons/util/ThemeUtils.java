package com.lornetro.circlons.util;

import android.app.Activity;
import android.content.Context;

import com.lornetro.circlons.R;

/**
 * The theme type for the process: 0 light, 1 dark, set by each activity from R.integer.themetype.
 */
public final class ThemeUtils {
    private static int themeType;

    public static void setThemeType(Activity activity, int type) {
        themeType = type;
    }

    public static int getThemeType(Context context) {
        return themeType;
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(themeType == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
    }
}
