package com.lornetro.circlons.wallpaper.core;

import java.util.ArrayList;

/**
 * The parsed manifest for the process; null until it has arrived. The Muzei source may write it
 * from its worker thread.
 */
public final class WallpaperCache {
    public static volatile ArrayList<WallpaperItem> wallpapers;
}
