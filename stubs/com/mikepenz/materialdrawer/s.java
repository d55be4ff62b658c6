package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Stand-in for the short-named drawer builder that the app calls; each member hands on to the
 * real {@link DrawerBuilder} of MaterialDrawer, and {@link #h()} builds the drawer.
 */
public class s extends DrawerBuilder {

    public s a(Activity activity) {
        withActivity(activity);
        return this;
    }

    public s a(Toolbar toolbar) {
        withToolbar(toolbar);
        return this;
    }

    /** The no-argument settings: b() animates the toolbar's drawer toggle, a() shows that toggle,
     * g() leaves the drawer closed on the first start. */
    public s b() {
        withActionBarDrawerToggleAnimated(true);
        return this;
    }

    public s a() {
        withActionBarDrawerToggle(true);
        return this;
    }

    public s g() {
        withShowDrawerOnFirstLaunch(false);
        return this;
    }

    public s a(a_2 accountHeader) {
        withAccountHeader(accountHeader.header);
        return this;
    }

    public s a(int sliderBackgroundColorRes) {
        withSliderBackgroundColorRes(sliderBackgroundColorRes);
        return this;
    }

    public s a(com.mikepenz.materialdrawer.c.a.a_2[] items) {
        for (com.mikepenz.materialdrawer.c.a.a_2 item : items) {
            addDrawerItems((IDrawerItem) item);
        }
        return this;
    }

    /** The drawer callback declares no callbacks of its own, so there is nothing to register. */
    public s a(r callback) {
        return this;
    }

    public s a(p listener) {
        withOnDrawerItemClickListener((view, position, item) ->
                listener.a(view, (com.mikepenz.materialdrawer.c.a.a_2) item));
        return this;
    }

    public s a(Bundle savedInstance) {
        withSavedInstance(savedInstance);
        return this;
    }

    public o h() {
        return new o(build());
    }
}
