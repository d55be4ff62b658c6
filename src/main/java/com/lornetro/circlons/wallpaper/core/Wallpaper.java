/*
 * An immutable pair of display name and image URL, marked Serializable for Java serialization.
 */
package com.lornetro.circlons.wallpaper.core;

import java.io.Serializable;

/**
 * One wallpaper of the manifest.
 */
public final class Wallpaper implements Serializable {
    public final String name;
    public final String url;

    public Wallpaper(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
