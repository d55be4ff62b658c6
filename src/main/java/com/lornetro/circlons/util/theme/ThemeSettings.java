package com.lornetro.circlons.util.theme;

/**
 * Process-wide flags: themeChanged when the full-screen wallpaper has recoloured the bars,
 * wallpaperMode when the app was opened to choose a wallpaper.
 */
public final class ThemeSettings {
    private static boolean themeChanged, wallpaperMode;

    public static boolean isThemeChanged() {
        return themeChanged;
    }

    public static void setThemeChanged(boolean changed) {
        themeChanged = changed;
    }

    public static boolean isWallpaperMode() {
        return wallpaperMode;
    }

    public static void setWallpaperMode(boolean mode) {
        wallpaperMode = mode;
    }
}
