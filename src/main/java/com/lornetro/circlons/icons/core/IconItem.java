package com.lornetro.circlons.icons.core;

/**
 * Item for icons in the list
 */
public final class IconItem {

    /**
     * Drawable resource id of the icon.
     */
    public int resId;

    public IconItem(int resId) {
        this.resId = resId;
    }
}
