/*
 * Colours a wallpaper tile's bar from the palette generated for its bitmap. It prefers the muted
 * swatch, then the vibrant one, then the theme colour, and makes the bar partly transparent.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.support.v7.graphics.Palette;

import com.lornetro.circlons.R;

final class PaletteListener implements Palette.PaletteAsyncListener {

    private WallpaperLoadListener wallLoadListener;

    PaletteListener(WallpaperLoadListener listener) {
        this.wallLoadListener = listener;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch muted = palette.getMutedSwatch();
        Palette.Swatch vibrant = palette.getVibrantSwatch();

        int color;
        if (muted != null) {
            color = muted.getRgb();
        } else if (vibrant != null) {
            color = vibrant.getRgb();
        } else {
            color = wallLoadListener.adapter.context.getResources().getColor(R.color.theme);
        }
        wallLoadListener.holder.bar.setBackgroundColor(color);
        // Alpha 150 of 255 leaves the bar about 59% opaque.
        wallLoadListener.holder.bar.getBackground().setAlpha(150);
    }
}
