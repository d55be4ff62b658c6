/*
 * RecyclerView adapter for the list of launchers a theme can be applied to. Each LauncherItem
 * becomes a card with its title and icon, a colour bar chosen by matching the title against
 * launcher name strings, and an Installed or Not Installed label. Only installed entries get the
 * selectable ripple foreground. Click handling is attached once per holder in LauncherViewHolder,
 * whose listener reads the public listener field and the shared lastClickTime to ignore clicks
 * less than 500 ms apart.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.circlons.R;
import com.lornetro.circlons.util.ThemeUtils;

import java.util.ArrayList;

public final class LauncherAdapter extends RecyclerView.Adapter<LauncherViewHolder> {
    public final ArrayList<LauncherItem> launchers;
    /**
     * Time of the last accepted click in milliseconds; LauncherClickListener both compares against
     * it and updates it. Because it starts at construction time, clicks in the first 500 ms after
     * the adapter is made are ignored.
     */
    long lastClickTime;
    public OnLauncherClickListener listener;
    Context context;
    private int lastAnimatedPosition = -1;

    public LauncherAdapter(Context context) {
        lastClickTime = System.currentTimeMillis();
        this.context = context;
        launchers = new ArrayList<>();
    }

    @Override
    public LauncherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_launcher_list_item, null);

        return new LauncherViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(LauncherViewHolder holder, int position) {
        // Theme type 0 picks the light card background; any other value picks the dark one.
        if (ThemeUtils.getThemeType(context) == 0) {
            holder.cardBack.setBackgroundColor(context.getResources().getColor(R.color.cardview_light_background));
        } else {
            holder.cardBack.setBackgroundColor(context.getResources().getColor(R.color.cardview_dark_background));
        }
        // On API 19 and below the card corners are made square.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            holder.card.setRadius(0);
        }
        holder.title.setText(launchers.get(position).title);
        holder.icon.setImageResource(launchers.get(position).iconRes);
        Resources res = context.getResources();
        // The bar colour is found by comparing the shown title with each launcher's string
        // resource in turn. A title that matches none leaves whatever colour the recycled view
        // already had.
        if (launchers.get(position).title.equals(context.getString(R.string.applyaction))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Action));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applyadw))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.ADWEX));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applyapex))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Apex));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applyaviate))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Aviate));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applycyanogen))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Cyanogen));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applygo))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.GO));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applykk))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.KK));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applylucid))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Lucid));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applynext))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Next));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applynine))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Nine));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applynova))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Nova));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applysolo))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Solo));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applysmart))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Smart));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applytsf))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.TSF));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applyunicon))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Unicon));
        } else if (launchers.get(position).title.equals(context.getString(R.string.applyholo))) {
            holder.colorBar.setBackgroundColor(res.getColor(R.color.Holo));
        }
        if (launchers.get(position).installed) {
            // Clickable ripple/highlight only for installed launchers
            int[] attrs = {R.attr.selectableItemBackground};
            // Resolves the theme's selectableItemBackground drawable, and the TypedArray is
            // recycled right after reading, as that API requires.
            TypedArray typedArray = context.obtainStyledAttributes(attrs);
            Drawable foreground = typedArray.getDrawable(0);
            typedArray.recycle();
            holder.card.setForeground(foreground);
            holder.installedText.setText("Installed");
        } else {
            // Clearing the foreground matters because a recycled holder may still carry the ripple
            // from an installed row.
            holder.card.setForeground(null);
            holder.installedText.setText("Not Installed");
        }
    }

    @Override
    public int getItemCount() {
        return launchers.size();
    }
}
