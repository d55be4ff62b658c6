/*
 * Looks up the views of one launcher card once and attaches its click listener when the holder is
 * created. The listener therefore stays with the holder across rebinds, and LauncherAdapter's bind
 * only fills in the content.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetro.circlons.R;

final public class LauncherViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that LauncherClickListener can reach the adapter's listener and lastClickTime.
     */
    final LauncherAdapter adapter;
    TextView title;
    CardView card;
    ImageView icon;
    TextView installedText;
    View colorBar;
    View cardBack;

    public LauncherViewHolder(LauncherAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.launcher_title);
        card = (CardView) itemView.findViewById(R.id.cardview);
        icon = (ImageView) itemView.findViewById(R.id.launcher_icon);
        installedText = (TextView) itemView.findViewById(R.id.launcher_installed);
        colorBar = itemView.findViewById(R.id.launcher_color);
        cardBack = itemView.findViewById(R.id.card_back);
        itemView.setOnClickListener(new LauncherClickListener(this, adapter));
    }
}
