package com.lornetro.circlons.wallpaper.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the manifest {"wallpapers": [{"name": ..., "url": ...}, ...]} into one collection, in
 * order; entries without a url are left out.
 */
public final class WallpaperParser {

    public ArrayList<WallpaperItem> parse(JSONObject manifest) {
        WallpaperItem item = new WallpaperItem();
        JSONArray entries = manifest.optJSONArray("wallpapers");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && entry.has("url")) {
                item.wallpaperList.add(new Wallpaper(entry.optString("name"), entry.optString("url")));
            }
        }
        ArrayList<WallpaperItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }
}
