/*
 * Image-loading callbacks for one wallpaper tile, holding the adapter, the tile's view holder and
 * its wallpaper record. The spinner shows when loading starts and hides on failure or completion.
 * On completion the title is set, palette generation starts asynchronously and the image fades in.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lornetro.circlons.wallpaper.core.Wallpaper;

/**
 * Listener used for lazy loading in a background thread.
 */
final class WallpaperLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final WallpaperAdapter adapter;
    final WallpaperViewHolder holder;
    final Wallpaper info;

    WallpaperLoadListener(WallpaperAdapter adapter, WallpaperViewHolder holder, Wallpaper info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String url, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        holder.progressBar.setVisibility(View.GONE);
        holder.title.setText(info.name);

        // PaletteListener reads holder and adapter back through this object to colour the bar once
        // the palette is ready.
        Palette.from(bitmap).generate(new PaletteListener(this));

        YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
        // The fade-in lasts 500 milliseconds.
        composer.duration(500L);
        composer.playOn(holder.image);
    }
}
