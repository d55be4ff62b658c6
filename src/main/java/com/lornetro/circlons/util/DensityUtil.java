/*
 * Maps the configuration's screen-size bits and the display dpi to resource-qualifier names.
 */
package com.lornetro.circlons.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Names of the screen size and density buckets, as resource qualifiers spell them.
 */
public final class DensityUtil {

    public static String getScreenSize(Context context) {
        // The mask keeps only the size bits of screenLayout; any other value, including the
        // undefined size, gives "undefined".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }

    public static String getDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each bucket includes its upper bound: 213 gives "hdpi", 400 gives "xxhdpi", and anything
        // above 480 gives "xxxhdpi".
        if (dpi <= 160) {
            return "mdpi";
        } else if (dpi <= 240) {
            return "hdpi";
        } else if (dpi <= 320) {
            return "xhdpi";
        } else if (dpi <= 480) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
