package com.lornetro.circlons;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

/**
 * Drawer callback that only keeps a reference to the main activity; it does nothing when the
 * drawer opens, closes or slides.
 */
final class MainDrawerCallback implements Drawer.OnDrawerListener {

    final MainActivity mainActivity;

    MainDrawerCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }
}
