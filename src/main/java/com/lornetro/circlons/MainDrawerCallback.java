package com.lornetro.circlons;

/**
 * Drawer callback that only keeps a reference to the main activity.
 */
final class MainDrawerCallback implements com.mikepenz.materialdrawer.r {

    final MainActivity mainActivity;

    MainDrawerCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
