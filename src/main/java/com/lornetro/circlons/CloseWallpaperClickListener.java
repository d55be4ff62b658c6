/*
 * Click handler that closes the full-screen wallpaper activity and clears the shared theme-changed
 * flag. Once the flag is clear, the next drawer click no longer pops the back stack or restores
 * the bar colors.
 */
package com.lornetro.circlons;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.lornetro.circlons.util.theme.ThemeSettings;

final class CloseWallpaperClickListener implements View.OnClickListener {

    final WallpaperFullActivity activity;

    CloseWallpaperClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onClick(View v) {
        activity.finish();
        ThemeSettings.setThemeChanged(false);
    }
}
