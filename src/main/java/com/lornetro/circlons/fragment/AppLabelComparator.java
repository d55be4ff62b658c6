/*
 * Orders launcher ResolveInfo entries alphabetically by the label of the owning application,
 * ignoring case.
 */
package com.lornetro.circlons.fragment;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class AppLabelComparator implements Comparator {
    final InstalledAppsLoader task;
    final PackageManager packageManager;

    AppLabelComparator(InstalledAppsLoader task, PackageManager packageManager) {
        this.task = task;
        this.packageManager = packageManager;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ResolveInfo rL = (ResolveInfo) lhs;
        ResolveInfo rR = (ResolveInfo) rhs;
        // Labels come from the application, not the activity, so two launcher activities of one
        // app compare equal and keep their relative order under the stable Collections.sort.
        return packageManager.getApplicationLabel(rL.activityInfo.applicationInfo).toString().compareToIgnoreCase(
                packageManager.getApplicationLabel(rR.activityInfo.applicationInfo).toString());
    }
}
