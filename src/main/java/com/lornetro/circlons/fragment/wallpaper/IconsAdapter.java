/*
 * RecyclerView adapter for an icon grid. Each IconItem's drawable resource goes into a cell whose
 * size is chosen in dp by screen density and then converted to pixels. Callers fill the public
 * icons list, and clicks go through IconClickListener to the public listener. A cell bounces in
 * only when its position is higher than any animated before.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lornetro.circlons.R;
import com.lornetro.circlons.icons.core.IconItem;
import com.lornetro.circlons.util.DensityUtil;
import com.lornetro.circlons.util.DimenUtil;

import java.util.ArrayList;

public final class IconsAdapter extends RecyclerView.Adapter<IconViewHolder> {
    public final ArrayList<IconItem> icons;
    private int lastAnimatedPosition = -1;
    public OnIconClickListener listener;
    Context context;
    /**
     * Recomputed on every bind; they only carry the values from the density switch to the
     * LayoutParams.
     */
    private int iconWidth;
    private int iconHeight;

    public IconsAdapter(Context context) {
        this.context = context;
        icons = new ArrayList<>();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_icons_list_item, null);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new IconClickListener(this, position));
        holder.icon.setImageResource(icons.get(position).resId);
        // 96 dp is the default for any density not listed, and xxhdpi keeps that value, while
        // xhdpi and hdpi drop to 72. For example, on an hdpi screen the cell is 72 by 72 dp before
        // DimenUtil.dpToPx converts it.
        iconHeight = 96;
        iconWidth = 96;
        switch (DensityUtil.getDensity(context)) {
            case "xxhdpi":
                iconHeight = 96;
                iconWidth = 96;
                break;
            case "xhdpi":
                iconHeight = 72;
                iconWidth = 72;
                break;
            case "hdpi":
                iconHeight = 72;
                iconWidth = 72;
                break;
            default:
                break;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dpToPx(context, iconWidth), DimenUtil.dpToPx(context, iconHeight));
        holder.icon.setLayoutParams(params);
        setAnimation(holder.icon, position);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastAnimatedPosition) {
            YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
            composer.duration(1000L);
            composer.playOn(viewToAnimate);
            // Positions at or below this value are skipped on later binds, so only rows reached
            // for the first time animate.
            lastAnimatedPosition = position;
        }
    }
}
