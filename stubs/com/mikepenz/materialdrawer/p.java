package com.mikepenz.materialdrawer;

import android.view.View;

/**
 * Stand-in for the short-named drawer item click listener; true means the click was handled.
 */
public interface p {
    boolean a(View view, com.mikepenz.materialdrawer.c.a.a_2 drawerItem);
}
