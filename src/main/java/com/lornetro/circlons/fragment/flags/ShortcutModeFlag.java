package com.lornetro.circlons.fragment.flags;

/**
 * Flag for determining Shortcut Mode
 */
public final class ShortcutModeFlag {
    /**
     * A static flag shared across the whole process; it is reset after one shortcut is made.
     */
    public static boolean shortcutMode;

    /**
     * Turn on and off Shortcut Mode
     * @param flag On or Off
     */
    public static void setShortcutMode(boolean flag) {
        // Stays on until the next icon click consumes it.
        shortcutMode = flag;
    }

}
