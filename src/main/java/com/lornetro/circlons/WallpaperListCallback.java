package com.lornetro.circlons;

import com.lornetro.circlons.wallpaper.core.WallpaperParser;

import org.json.JSONObject;

/**
 * Stores the parsed wallpaper list in the shared cache the drawer reads, then runs what waits for
 * the answer, if anything does.
 */
final class WallpaperListCallback extends com.a.a.a.j {
    private final Runnable then;

    WallpaperListCallback(Runnable then) {
        this.then = then;
    }

    @Override
    public final void a(JSONObject response) {
        WallpaperParser parser = new WallpaperParser();
        com.lornetro.circlons.wallpaper.core.WallpaperCache.wallpapers = parser.parse(response);
        if (then != null) {
            then.run();
        }
    }

    @Override
    public final void a(int statusCode) {
        if (then != null) {
            then.run();
        }
    }
}
