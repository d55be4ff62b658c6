/*
 * Hands a chosen drawable back to the activity's caller as its result and then finishes the
 * activity. The icon is passed as a decoded bitmap, a shortcut icon resource, a package and
 * resource name pair, and an android.resource URI.
 */
package com.lornetro.circlons.icons.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Returns the picked icon as the activity result to the calling launcher.
 */
public final class ShortcutHelper {

    public static void createShortcut(Activity activity, Integer icon) {
        Intent shortcutIntent = new Intent();
        shortcutIntent.putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), icon));
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, icon));
        shortcutIntent.putExtra("org.adw.launcher.docks.PACKAGE_NAME", activity.getPackageName());
        shortcutIntent.putExtra("org.adw.launcher.docks.RESOURCE_NAME", activity.getResources().getResourceName(icon));
        // The URI path is the numeric resource id, not the resource name.
        shortcutIntent.setData(Uri.parse(String.format("android.resource://%s/%s",
                activity.getPackageName(), icon)));
        activity.setResult(Activity.RESULT_OK, shortcutIntent);
        activity.finish();
    }
}
