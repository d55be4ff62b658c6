package com.mikepenz.materialdrawer.c;

import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

/**
 * Stand-in for the short-named profile item; hands on to the real {@link ProfileDrawerItem}.
 */
public class v extends ProfileDrawerItem {

    public v a(String name) {
        withName(name);
        return this;
    }
}
