/*
 * Drives the full-screen wallpaper load in WallpaperFullActivity. When a load starts with no
 * existing file for the URI, it shows a non-cancelable progress dialog and sets the activity's
 * loaded flag, which DownloadProgressListener checks before each update. On completion or failure
 * it dismisses that dialog once. On success it also starts palette coloring, stores the bitmap,
 * picks a target size from screen size and density, and fades the wallpaper view in.
 */
package com.lornetro.circlons;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.c.a.b.f_2;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lornetro.circlons.util.DensityUtil;

import java.io.File;

final class WallpaperLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    /**
     * The activity whose loaded flag, dialog, bitmaps and wallpaper size this listener writes.
     */
    final WallpaperFullActivity activity;
    /**
     * Held for CloudWallpaperDialogCallback, which calls into it when the dialog's Cancel button
     * is pressed.
     */
    final f_2 imageLoader;
    /**
     * The three buttons are read by PaletteColorListener, which tints them on Lollipop and later.
     */
    final Button saveButton;
    final Button setButton;
    final Button applyButton;

    WallpaperLoadingListener(WallpaperFullActivity activity, f_2 imageLoader, Button saveButton, Button setButton, Button applyButton) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.saveButton = saveButton;
        this.setButton = setButton;
        this.applyButton = applyButton;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // A null result or a file missing on disk counts as absent. A load whose file already
        // exists shows no dialog and leaves loaded unchanged.
        File cacheFile = f_2.a().d().get(imageUri);
        File cloudFile = cacheFile != null && cacheFile.exists() ? cacheFile : null;

        if (cloudFile == null) {
            // loaded tells the progress listener and the finish step that the dialog exists.
            activity.loaded = true;
            // Not cancelable, so before the load ends only its Cancel button, handled by
            // CloudWallpaperDialogCallback, can close it.
            activity.dialog = new MaterialDialog.Builder(activity)
                    .title("Grabbing wall from cloud")
                    .negativeText("Cancel")
                    .customView(R.layout.dialog_loading_full, false)
                    .callback(new CloudWallpaperDialogCallback(this))
                    .cancelable(false)
                    .theme(activity.getDialogTheme())
                    .build();

            View v = activity.dialog.getCustomView();

            ProgressBar single = (ProgressBar) v.findViewById(R.id.progressHorizontal);
            // Resets the bar to 0 before showing the dialog; DownloadProgressListener moves it
            // from there.
            single.setProgress(0);
            activity.dialog.show();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // A failed load closes the dialog that it opened and says so.
        if (activity.loaded == true) {
            activity.dialog.dismiss();
            activity.loaded = false;
        }
        // The message shows on every failure, whether or not a dialog was open.
        Snackbar.make(activity.findViewById(android.R.id.content), "Could not load the wallpaper", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
        // Clearing loaded also stops DownloadProgressListener from writing into the dismissed
        // dialog.
        if (activity.loaded == true) {
            activity.dialog.dismiss();
            activity.loaded = false;
        }
        // Palette generation runs asynchronously and calls PaletteColorListener when it is done.
        Palette.from(loadedImage).generate(new PaletteColorListener(this));

        int maxWidth = activity.getResources().getInteger(R.integer.wall_max_width);
        int maxHeight = activity.getResources().getInteger(R.integer.wall_max_height);
        int largeWidth = activity.getResources().getInteger(R.integer.wall_large_width);
        int largeHeight = activity.getResources().getInteger(R.integer.wall_large_height);
        int mediumWidth = activity.getResources().getInteger(R.integer.wall_medium_width);
        int mediumHeight = activity.getResources().getInteger(R.integer.wall_medium_height);
        int smallWidth = activity.getResources().getInteger(R.integer.wall_small_width);
        int smallHeight = activity.getResources().getInteger(R.integer.wall_small_height);
        // The full bitmap is kept; scaledBitmap below is either a crop of it or the same object.
        activity.bitmap = loadedImage;

        // Pick the wallpaper size from the screen size and density
        if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("small")
                && (DensityUtil.getDensity(activity).equalsIgnoreCase("hdpi") || DensityUtil.getDensity(activity).equalsIgnoreCase("mdpi"))) {
            // Branches are tried in order and the first matching size and density pair wins. For
            // example, normal xhdpi gets the medium crop, and large xxhdpi gets the large crop
            // because the earlier large xhdpi/xxhdpi branch matches first.
            activity.wallpaperHeight = smallHeight;
            activity.wallpaperWidth = smallWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, smallWidth, smallHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("normal")
                && (DensityUtil.getDensity(activity).equalsIgnoreCase("hdpi") || DensityUtil.getDensity(activity).equalsIgnoreCase("mdpi"))) {
            // Normal screens at hdpi or mdpi use the small size, the same as small screens.
            activity.wallpaperHeight = smallHeight;
            activity.wallpaperWidth = smallWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, smallWidth, smallHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("normal")
                && DensityUtil.getDensity(activity).equalsIgnoreCase("xhdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, mediumWidth, mediumHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("normal")
                && DensityUtil.getDensity(activity).equalsIgnoreCase("xxhdpi")) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, largeWidth, largeHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("normal")
                && DensityUtil.getDensity(activity).equalsIgnoreCase("xxxhdpi")) {
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            // At max size the bitmap is used as it is, with no crop.
            activity.scaledBitmap = activity.bitmap;
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("large")
                && DensityUtil.getDensity(activity).equalsIgnoreCase("hdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, mediumWidth, mediumHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("large")
                && (DensityUtil.getDensity(activity).equalsIgnoreCase("xxhdpi") || DensityUtil.getDensity(activity).equalsIgnoreCase("xhdpi"))) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, largeWidth, largeHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("large")
                && (DensityUtil.getDensity(activity).equalsIgnoreCase("xxxhdpi") || DensityUtil.getDensity(activity).equalsIgnoreCase("xxhdpi"))) {
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.scaledBitmap = activity.bitmap;
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("xlarge")
                && DensityUtil.getDensity(activity).equalsIgnoreCase("hdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, mediumWidth, mediumHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("xlarge")
                && (DensityUtil.getDensity(activity).equalsIgnoreCase("xxhdpi") || DensityUtil.getDensity(activity).equalsIgnoreCase("xhdpi"))) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.scaledBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, largeWidth, largeHeight);
        } else if (DensityUtil.getScreenSize(activity).equalsIgnoreCase("xlarge")
                && (DensityUtil.getDensity(activity).equalsIgnoreCase("xxxhdpi") || DensityUtil.getDensity(activity).equalsIgnoreCase("xxhdpi"))) {
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.scaledBitmap = activity.bitmap;
        } else {
            // Any pair not listed above, such as small xhdpi or xlarge mdpi, gets the max size and
            // the uncropped bitmap.
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.scaledBitmap = activity.bitmap;
        }

        // Fades the shared wallpaper view in over 500 ms after the size is chosen.
        YoYo.AnimationComposer animation = YoYo.with(Techniques.FadeIn);
        animation.duration(500);
        animation.playOn(WallpaperFullActivity.wallpaperView);

    }

}
