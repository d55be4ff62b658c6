/*
 * Positive-button callback for the no-connection dialog that DrawerItemClickListener shows when
 * wallpapers cannot open. It sends an apply_wallpaper / no_connection analytics event labelled
 * MainActivity only when analytics are enabled for the activity. In either case it then dismisses
 * the dialog.
 */
package com.lornetro.circlons;

import com.lornetro.circlons.util.AppUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

final class NoConnectionApplyCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final DrawerItemClickListener drawerListener;

    NoConnectionApplyCallback(DrawerItemClickListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        if (AppUtils.isAnalyticsEnabled(drawerListener.mainActivity)) {
            // Get tracker.
            Tracker t = AnalyticsTrackers.getInstance().getTracker(TrackerName.APP);
            // Build and send an Event.
            t.send(new HitBuilders.EventBuilder("apply_wallpaper", "no_connection")
                    .setLabel("MainActivity")
                    .build());
        }
        dialog.dismiss();
    }
}
