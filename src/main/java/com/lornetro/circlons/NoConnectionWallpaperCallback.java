/*
 * Positive-button callback that sends the same apply_wallpaper / no_connection analytics event as
 * NoConnectionApplyCallback, only when analytics are enabled for MainActivity. It then dismisses
 * the dialog whether or not the event was sent, and it reads the activity directly rather than
 * through a drawer listener.
 */
package com.lornetro.circlons;

import com.lornetro.circlons.util.AppUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

final class NoConnectionWallpaperCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final MainActivity mainActivity;

    NoConnectionWallpaperCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        if (AppUtils.isAnalyticsEnabled(mainActivity)) {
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
