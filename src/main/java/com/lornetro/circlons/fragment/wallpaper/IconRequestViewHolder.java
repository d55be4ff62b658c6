/*
 * Caches the views of one icon-request card, each looked up by id once when the holder is created.
 * IconRequestAdapter can then fill the title, icon, checkbox and card colour on every bind without
 * searching the layout again.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.circlons.R;

final public class IconRequestViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    CardView card;
    LinearLayout cardBack;
    ImageView icon;
    CheckBox checkBox;

    public IconRequestViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.app_title);
        card = (CardView) itemView.findViewById(R.id.cardview);
        cardBack = (LinearLayout) itemView.findViewById(R.id.card_back);
        icon = (ImageView) itemView.findViewById(R.id.app_icon);
        checkBox = (CheckBox) itemView.findViewById(R.id.app_checked);
    }
}
