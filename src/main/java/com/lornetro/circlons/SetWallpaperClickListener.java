/*
 * Set button handler with the same permission gate as the save button but request code 3. Once
 * permission is held, or below Marshmallow, it calls the activity's startDownload at once.
 */
package com.lornetro.circlons;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener {

    final WallpaperFullActivity activity;

    SetWallpaperClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                activity.startDownload();
            }
        } else {
            activity.startDownload();
        }
    }
}
