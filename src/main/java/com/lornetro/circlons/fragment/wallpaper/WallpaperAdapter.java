/*
 * RecyclerView adapter for a caller-supplied list of Wallpaper objects, held by reference rather
 * than copied. On each bind it passes the wallpaper's url, the row's image wrapped in an
 * ImageViewAware, and a WallpaperLoadListener for that holder and wallpaper to f_2.a().a. Row
 * clicks go through WallpaperClickListener to the public listener.
 */
package com.lornetro.circlons.fragment.wallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.b.f_2;
import com.lornetro.circlons.R;
import com.lornetro.circlons.wallpaper.core.Wallpaper;

import java.util.List;

final public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperViewHolder> {
    private final List<Wallpaper> wallpapers;
    private final String logTag = "WallListAdapter";
    public OnIconClickListener listener;
    Context context;

    public WallpaperAdapter(Context context, List<Wallpaper> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_wall_list_item, null);

        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        // A new listener per bind captures the position of this bind.
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, position));
        Wallpaper wallpaper = wallpapers.get(position);
        f_2.a().a(wallpaper.url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.image), new WallpaperLoadListener(this, holder, wallpaper), null);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
