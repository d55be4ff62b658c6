package com.lornetro.circlons;

import com.lornetro.circlons.fragment.flags.IconsLoadedFlag;
import com.lornetro.circlons.fragment.flags.ShortcutModeFlag;
import com.lornetro.circlons.icons.core.IconDatabase;
import com.lornetro.circlons.util.theme.ThemeSettings;
import com.lornetro.circlons.wallpaper.core.WallpaperCache;

import java.lang.reflect.Field;

/**
 * The app as tests start it: Robolectric makes a new application for every test in one process,
 * so the process-wide state that ThemeApp sets up once is cleared first, then ThemeApp starts.
 */
public class TestApp extends ThemeApp {

    @Override
    public void onCreate() {
        clear(AnalyticsTrackers.class, "instance");
        clear(IconDatabase.class, "instance");
        clear(io.fabric.sdk.android.Fabric.class, "instance");
        com.c.a.b.f_2.a().b = null;
        WallpaperCache.wallpapers = null;
        IconsLoadedFlag.loaded = false;
        ShortcutModeFlag.shortcutMode = false;
        ThemeSettings.setWallpaperMode(false);
        ThemeSettings.setThemeChanged(false);
        super.onCreate();
    }

    static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
