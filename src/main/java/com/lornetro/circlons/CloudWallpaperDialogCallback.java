/*
 * Negative-button callback of the download dialog that WallpaperLoadingListener builds. It
 * dismisses the dialog, calls the listener's loader with the shared wallpaper view wrapped in an
 * ImageViewAware, and then finishes the activity, so cancelling leaves the wallpaper screen.
 */
package com.lornetro.circlons;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

final class CloudWallpaperDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final WallpaperLoadingListener loaderListener;

    CloudWallpaperDialogCallback(WallpaperLoadingListener loaderListener) {
        this.loaderListener = loaderListener;
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        loaderListener.imageLoader.b.b(new ImageViewAware(WallpaperFullActivity.wallpaperView));
        loaderListener.activity.finish();
    }
}
