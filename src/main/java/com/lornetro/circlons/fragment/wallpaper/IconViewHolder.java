/*
 * Holds the launcher_icon ImageView of one icon grid cell, so IconsAdapter can set its image and
 * size on each bind.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lornetro.circlons.R;

final public class IconViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;

    public IconViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.launcher_icon);
    }
}
