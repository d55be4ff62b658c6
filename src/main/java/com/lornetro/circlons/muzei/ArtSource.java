package com.lornetro.circlons.muzei;

import android.net.Uri;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.lornetro.circlons.wallpaper.core.Wallpaper;
import com.lornetro.circlons.wallpaper.core.WallpaperCache;

import java.util.ArrayList;

/**
 * Muzei art source of the app's wallpapers: each update publishes the wallpaper of the manifest
 * that follows the current one.
 */
public class ArtSource extends MuzeiArtSource {

    public ArtSource() {
        super("ArtSource");
    }

    @Override
    protected void onUpdate(int reason) {
        if (WallpaperCache.wallpapers == null || WallpaperCache.wallpapers.isEmpty()) {
            return;
        }
        ArrayList<Wallpaper> wallpapers = WallpaperCache.wallpapers.get(0).wallpaperList;
        if (wallpapers.isEmpty()) {
            return;
        }
        Artwork current = getCurrentArtwork();
        int next = 0;
        for (int i = 0; current != null && i < wallpapers.size(); i++) {
            if (wallpapers.get(i).url.equals(current.getImageUri().toString())) {
                next = (i + 1) % wallpapers.size();
                break;
            }
        }
        Wallpaper wallpaper = wallpapers.get(next);
        publishArtwork(new Artwork.Builder()
                .title(wallpaper.name)
                .imageUri(Uri.parse(wallpaper.url))
                .build());
    }
}
