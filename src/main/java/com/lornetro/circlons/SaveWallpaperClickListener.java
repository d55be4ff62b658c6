/*
 * Save button handler. On Marshmallow and later it requests external storage write permission with
 * request code 2 if that permission is not yet granted; otherwise it calls the activity's
 * requestStoragePermission. Older releases call that method directly, since they grant permissions
 * at install time.
 */
package com.lornetro.circlons;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

final class SaveWallpaperClickListener implements View.OnClickListener {

    final WallpaperFullActivity activity;

    SaveWallpaperClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                activity.requestStoragePermission();
            }
        } else {
            activity.requestStoragePermission();
        }
    }
}
