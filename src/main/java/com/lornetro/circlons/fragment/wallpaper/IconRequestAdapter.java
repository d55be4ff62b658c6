/*
 * RecyclerView adapter for the icon-request list: each IconRequestItem becomes a card showing
 * title, icon and checked state. Callers fill the public items list directly, and the adapter
 * reads it on each bind. Row clicks go through IconRequestClickListener to the public listener. A
 * card bounces in only when its position is higher than any animated before.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lornetro.circlons.R;

import java.util.ArrayList;

public final class IconRequestAdapter extends RecyclerView.Adapter<IconRequestViewHolder> {
    public final ArrayList<IconRequestItem> items;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate, and because the
     * value only grows, scrolling back to earlier rows does not replay the animation.
     */
    private int lastAnimatedPosition = -1;
    public OnIconClickListener listener;
    Context context;

    public IconRequestAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public IconRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_icon_request_list_item, null);

        return new IconRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IconRequestViewHolder holder, int position) {
        // A new listener is made on each bind so that its captured position matches the row just
        // bound.
        holder.itemView.setOnClickListener(new IconRequestClickListener(this, position));
        holder.title.setText(items.get(position).title);
        holder.icon.setImageDrawable(items.get(position).icon);
        holder.checkBox.setChecked(items.get(position).checked);

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.app_card_background, typedValue, true);
        // The card colour comes from the theme attribute app_card_background and is resolved on
        // every bind.
        holder.card.setCardBackgroundColor(typedValue.data);

        setAnimation(holder.card, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastAnimatedPosition) {
            YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
            composer.duration(1000L);
            composer.playOn(viewToAnimate);
            lastAnimatedPosition = position;
        }
    }
}
