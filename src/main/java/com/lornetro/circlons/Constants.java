package com.lornetro.circlons;

/**
 * Shared ids; ICONS_ITEM_ID must match the 400 used by the drawer listener.
 */
public final class Constants {

    public static final long
            ICONS_ITEM_ID = 400;

}
