/*
 * Each Muzei update looks for the current artwork's URL in the first collection of the cached
 * manifest and publishes the next entry, wrapping back to the start. When nothing is cached, the
 * update downloads and parses the manifest and stores it process-wide in WallpaperCache.
 */
package com.lornetro.circlons.muzei;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.lornetro.circlons.R;
import com.lornetro.circlons.wallpaper.core.Wallpaper;
import com.lornetro.circlons.wallpaper.core.WallpaperCache;
import com.lornetro.circlons.wallpaper.core.WallpaperParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Muzei art source of the app's wallpapers: each update publishes the wallpaper of the manifest
 * that follows the current one. Updates run on a worker thread, where the source fetches the
 * manifest itself when none has arrived yet.
 */
public class ArtSource extends MuzeiArtSource {

    public ArtSource() {
        super("ArtSource");
    }

    @Override
    protected void onUpdate(int reason) {
        if (WallpaperCache.wallpapers == null) {
            try {
                InputStream manifest = new URL(getString(R.string.config_wallpaper_manifest_url)).openStream();
                try {
                    WallpaperCache.wallpapers = new WallpaperParser().parse(
                            new JSONObject(new Scanner(manifest, "UTF-8").useDelimiter("\\A").next()));
                } finally {
                    manifest.close();
                }
            } catch (IOException | JSONException | NoSuchElementException e) {
                // The update ends without publishing and the cache stays null, so the next update
                // tries the download again.
                Log.w("ArtSource", "no wallpaper manifest: " + e);
                return;
            }
        }
        if (WallpaperCache.wallpapers.isEmpty()) {
            return;
        }
        ArrayList<Wallpaper> wallpapers = WallpaperCache.wallpapers.get(0).wallpaperList;
        if (wallpapers.isEmpty()) {
            return;
        }
        Artwork current = getCurrentArtwork();
        // Stays 0 when there is no current artwork or its URL is not listed. With three wallpapers
        // and the current one at index 2, next is (2+1)%3 = 0.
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
