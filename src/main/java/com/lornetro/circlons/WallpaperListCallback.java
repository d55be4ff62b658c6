package com.lornetro.circlons;

import com.lornetro.circlons.wallpaper.core.WallpaperParser;

import org.json.JSONObject;

/**
 * Stores the parsed wallpaper list in the shared cache the drawer reads.
 */
final class WallpaperListCallback extends com.a.a.a.j {

    @Override
    public final void a(JSONObject response) {
        WallpaperParser parser = new WallpaperParser();
        com.lornetro.circlons.wallpaper.core.WallpaperCache.wallpapers = parser.parse(response);
    }

    @Override
    public final void a(int statusCode) {

    }
}
