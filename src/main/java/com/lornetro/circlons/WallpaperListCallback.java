package com.lornetro.circlons;

import com.lornetro.circlons.wallpaper.core.WallpaperParser;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Stores the parsed wallpaper list in the shared cache the drawer reads, then runs what waits for
 * the answer, if anything does.
 */
final class WallpaperListCallback extends com.loopj.android.http.JsonHttpResponseHandler {
    private final Runnable then;

    WallpaperListCallback(Runnable then) {
        this.then = then;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        WallpaperParser parser = new WallpaperParser();
        com.lornetro.circlons.wallpaper.core.WallpaperCache.wallpapers = parser.parse(response);
        if (then != null) {
            then.run();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (then != null) {
            then.run();
        }
    }

    /** An answer that is not JSON fails the same way. */
    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
