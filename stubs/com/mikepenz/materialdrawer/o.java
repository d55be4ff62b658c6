package com.mikepenz.materialdrawer;

import android.support.v4.widget.DrawerLayout;

/**
 * Stand-in for the short-named drawer result that the app keeps; it hands on to the real
 * {@link Drawer}.
 */
public class o {
    final Drawer drawer;

    o(Drawer drawer) {
        this.drawer = drawer;
    }

    /** Selects the item with this id, and runs the item click listener when fire is true. */
    public void a(long identifier, boolean fire) {
        drawer.setSelection(identifier, fire);
    }

    public DrawerLayout b() {
        return drawer.getDrawerLayout();
    }

    public void c() {
        drawer.closeDrawer();
    }

    public boolean d() {
        return drawer.isDrawerOpen();
    }

    public long i() {
        return drawer.getCurrentSelection();
    }
}
