/*
 * Takes the palette generated from a loaded wallpaper and applies one color to the wallpaper
 * activity. The color goes to the system bars and the bottom bar, and, on Lollipop and later, to
 * the three buttons held by WallpaperLoadingListener. It prefers the muted swatch, then the
 * vibrant one, then the theme color resource.
 */
package com.lornetro.circlons;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.graphics.Palette;
import android.view.Window;
import android.view.WindowManager;

final class PaletteColorListener implements Palette.PaletteAsyncListener {

    final WallpaperLoadingListener wallpaperListener;

    PaletteColorListener(WallpaperLoadingListener wallpaperListener) {
        this.wallpaperListener = wallpaperListener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch mutedSwatch = palette.getMutedSwatch();
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();

        int color;

        // With no muted swatch but a vibrant one of 0xFF3366CC, the color is 0xFF3366CC. With
        // neither swatch, R.color.theme is used, so color is set on every path.
        if (mutedSwatch != null) {
            color = mutedSwatch.getRgb();
        } else if (vibrantSwatch != null) {
            color = vibrantSwatch.getRgb();
        } else {
            color = wallpaperListener.activity.getResources().getColor(R.color.theme);
        }

        // On KitKat and older the buttons are not tinted; only the bars and the bottom bar take
        // the color.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            com.readystatesoftware.systembartint.SystemBarTintManager tinter = new com.readystatesoftware.systembartint.SystemBarTintManager(wallpaperListener.activity);
            tinter.setStatusBarTintEnabled(true);
            tinter.setNavigationBarTintEnabled(true);
            if (tinter.isStatusBarTintEnabled())
                tinter.setStatusBarTintColor(color);
            if (tinter.isNavBarTintEnabled())
                tinter.setNavigationBarTintColor(color);

        } else {
            Window window = wallpaperListener.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
            window.setStatusBarColor(color);

            // The single spec {0} matches any view state, so each button shows this color whether
            // pressed, focused or disabled.
            ColorStateList newColor = new ColorStateList(
                    new int[][]{
                            new int[]{0}
                    },
                    new int[]{color}
            );
            wallpaperListener.saveButton.setBackgroundTintList(newColor);
            wallpaperListener.setButton.setBackgroundTintList(newColor);
            wallpaperListener.applyButton.setBackgroundTintList(newColor);
        }
        wallpaperListener.activity.bottomBar.setBackgroundColor(color);

    }
}
