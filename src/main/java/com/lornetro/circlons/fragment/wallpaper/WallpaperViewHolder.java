/*
 * Caches a wallpaper grid cell's image, title, colour bar and progress spinner. They are looked up
 * once by id when the holder is created, so the adapter and load listeners can update them.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornetro.circlons.R;

/**
 * View holder for the wallpapers in the grid
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    ImageView image;
    TextView title;
    View bar;
    ProgressBar progressBar;

    /**
     * itemView must contain all four ids, or the matching fields end up null.
     */
    public WallpaperViewHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.wall_image);
        this.title = (TextView) itemView.findViewById(R.id.wall_title);
        this.bar = itemView.findViewById(R.id.wall_bar);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
    }
}
