/*
 * Delayed step that DrawerItemClickListener posts after showing the loading screen. It replaces
 * that screen with a new icons fragment titled with the icons drawer string.
 */
package com.lornetro.circlons;

import com.lornetro.circlons.fragment.IconsFragment;

final class OpenIconsFragmentRunnable implements Runnable {

    final DrawerItemClickListener drawerListener;

    OpenIconsFragmentRunnable(DrawerItemClickListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    @Override
    public final void run() {
        drawerListener.mainActivity.showFragment(new IconsFragment(), "IconsFrag", drawerListener.mainActivity.getString(R.string.drawer_icons));
    }
}
