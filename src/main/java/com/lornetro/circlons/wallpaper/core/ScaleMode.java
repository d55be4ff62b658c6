/*
 * Names two scaling choices, FIT and CROP; the enum has no logic.
 */
package com.lornetro.circlons.wallpaper.core;

public enum ScaleMode {
    FIT, CROP
}
