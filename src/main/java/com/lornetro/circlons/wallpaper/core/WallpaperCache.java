package com.lornetro.circlons.wallpaper.core;

import java.util.ArrayList;

/**
 * The parsed manifest for the process; null until it has arrived.
 */
public final class WallpaperCache {
    public static ArrayList<WallpaperItem> wallpapers;
}
