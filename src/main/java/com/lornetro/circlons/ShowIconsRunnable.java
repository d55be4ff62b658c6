/*
 * Opens the icons screen and sets the icon title. It marks the icons drawer item selected, passing
 * false so no click is fired, and turns on shortcut mode in the shared flag.
 */
package com.lornetro.circlons;

import com.lornetro.circlons.fragment.IconsFragment;
import com.lornetro.circlons.fragment.flags.ShortcutModeFlag;

final class ShowIconsRunnable implements Runnable {

    final MainActivity mainActivity;

    ShowIconsRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        mainActivity.showFragment(new IconsFragment(), "IconsFrag", mainActivity.getString(R.string.drawer_icons));
        mainActivity.setTitle(mainActivity.getResources().getString(R.string.icon_title));
        mainActivity.drawer.setSelection(Constants.ICONS_ITEM_ID, false);
        ShortcutModeFlag.setShortcutMode(true);
    }
}
