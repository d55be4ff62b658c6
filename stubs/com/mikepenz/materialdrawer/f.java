package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * Stand-in for the short-named account header builder that the app calls; each member hands on to
 * the real {@link AccountHeaderBuilder} of MaterialDrawer, and {@link #h()} builds the header.
 */
public class f extends AccountHeaderBuilder {

    public f a(Activity activity) {
        withActivity(activity);
        return this;
    }

    /** The no-argument settings, in the order the app calls them: a() lays the header under a
     * translucent status bar, d() keeps the one profile from opening a list, c() hides profile
     * images, g() and f() keep profile taps from closing or resetting the drawer, e() adds no
     * padding below the header, b() draws a divider below it. */
    public f a() {
        withTranslucentStatusBar(true);
        return this;
    }

    public f d() {
        withSelectionListEnabledForSingleProfile(false);
        return this;
    }

    public f c() {
        withProfileImagesVisible(false);
        return this;
    }

    public f g() {
        withCloseDrawerOnProfileListClick(false);
        return this;
    }

    public f f() {
        withResetDrawerOnProfileListClick(false);
        return this;
    }

    public f e() {
        withPaddingBelowHeader(false);
        return this;
    }

    public f b() {
        withDividerBelowHeader(true);
        return this;
    }

    public f a(Drawable background) {
        withHeaderBackground(background);
        return this;
    }

    public f a(com.mikepenz.materialdrawer.c.v profile) {
        addProfiles(profile);
        return this;
    }

    public f a(Bundle savedInstance) {
        withSavedInstance(savedInstance);
        return this;
    }

    public a_2 h() {
        return new a_2(build());
    }
}
