/*
 * Mutable record for one app in the icon-request list: its label, package, activity and icon, plus
 * whether the user has ticked it.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.graphics.drawable.Drawable;

public final class IconRequestItem {
    public String title;
    public String packageName;
    public String activityName;
    public Drawable icon;
    public boolean checked;

    {
        title = null;
        packageName = null;
        activityName = null;
        checked = false;
    }

    public IconRequestItem(String title, String packageName, String activityName, Drawable icon) {
        this.title = title;
        this.packageName = packageName;
        this.activityName = activityName;
        this.icon = icon;
        checked = false;
    }
}
