/*
 * Passes a click on a wallpaper row to WallpaperAdapter's listener with the position captured when
 * the row was bound; while no listener is set, the click is ignored.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.view.View;

final class WallpaperClickListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final int position;

    WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
