package com.lornetro.circlons;

/**
 * Shared ids; ICONS_ITEM_ID is the drawer id of the icons item.
 */
public final class Constants {

    public static final long
            ICONS_ITEM_ID = 400;

}
