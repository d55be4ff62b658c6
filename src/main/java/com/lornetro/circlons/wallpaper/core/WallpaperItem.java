/*
 * Holds a mutable list of wallpapers, created empty; the field itself is final.
 */
package com.lornetro.circlons.wallpaper.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One collection of the manifest.
 */
public final class WallpaperItem implements Serializable {
    public final ArrayList<Wallpaper> wallpaperList = new ArrayList<>();
}
