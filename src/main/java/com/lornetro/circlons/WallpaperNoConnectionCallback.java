/*
 * Positive-button callback for a no-connection dialog in the wallpaper activity. It sends an Event
 * / open analytics event labelled No Connection on every press, with no analytics-enabled check,
 * then dismisses the dialog and finishes the activity.
 */
package com.lornetro.circlons;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

final class WallpaperNoConnectionCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final WallpaperFullActivity wallpaperActivity;

    WallpaperNoConnectionCallback(WallpaperFullActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // Get tracker.
        Tracker t = AnalyticsTrackers.getInstance().getTracker(TrackerName.APP);
        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder("Event", "open")
                .setLabel("No Connection")
                .build());
        dialog.dismiss();
        wallpaperActivity.finish();
    }
}
