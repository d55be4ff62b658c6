package com.lornetro.circlons.fragment.wallpaper;

/**
 * One help topic: a launcher's title, its small (drop-down) and large (panel) icons, and two texts.
 */
public final class HelpItem {
    public String title;
    public int icon;
    public int iconRes;
    public String details;
    public String iconDetails;

    public HelpItem(String title, int icon, int iconRes, String details, String iconDetails) {
        this.title = title;
        this.icon = icon;
        this.iconRes = iconRes;
        this.details = details;
        this.iconDetails = iconDetails;
    }
}
