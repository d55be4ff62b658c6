package com.lornetro.circlons.fragment.wallpaper;

/**
 * One launcher card: its title, icon and whether the launcher is installed.
 */
public final class LauncherItem {
    public String title;
    public int iconRes;
    public boolean installed;

    public LauncherItem(String title, int iconRes, boolean installed) {
        this.title = title;
        this.iconRes = iconRes;
        this.installed = installed;
    }
}
