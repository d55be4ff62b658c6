/*
 * Applies the activity's wallpaper bitmap to the device on a background thread, with a spinner
 * dialog while it runs and a snackbar with the outcome. The bitmap fields and the target size are
 * read from the activity during the work, so they must be set before execute.
 */
package com.lornetro.circlons;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;

/**
 * Sets the loaded wallpaper as the device wallpaper, at the size chosen for this screen.
 */
final class WallpaperDownloader extends AsyncTask<Void, Void, Boolean> {

    final WallpaperFullActivity activity;
    MaterialDialog progress;

    WallpaperDownloader(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progress = new MaterialDialog.Builder(activity)
                .content("Setting wallpaper...")
                .progress(true, 0)
                .theme(activity.getDialogTheme())
                .build();
        progress.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The scaled bitmap wins when present; with neither bitmap, the task reports failure
        // without touching WallpaperManager.
        Bitmap image = activity.scaledBitmap != null ? activity.scaledBitmap : activity.bitmap;
        if (image == null) {
            return false;
        }
        try {
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            // Hints the wanted wallpaper size to the system before the image is set.
            manager.suggestDesiredDimensions(activity.wallpaperWidth, activity.wallpaperHeight);
            manager.setBitmap(image);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        progress.dismiss();
        // The snackbar is anchored on the activity's content view; false covers both a missing
        // bitmap and an IOException.
        Snackbar.make(activity.findViewById(android.R.id.content),
                done ? "Wallpaper Set!" : "The wallpaper could not be set", Snackbar.LENGTH_LONG).show();
    }
}
