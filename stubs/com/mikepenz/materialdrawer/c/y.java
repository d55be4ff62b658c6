package com.mikepenz.materialdrawer.c;

import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

/**
 * Stand-in for the short-named secondary drawer item; hands on to the real
 * {@link SecondaryDrawerItem}.
 */
public class y extends SecondaryDrawerItem implements com.mikepenz.materialdrawer.c.a.a_2 {

    public y b(int nameRes) {
        withName(nameRes);
        return this;
    }

    public y a(long identifier) {
        withIdentifier(identifier);
        return this;
    }

    public y d(boolean selectable) {
        withSelectable(selectable);
        return this;
    }

    @Override
    public long c() {
        return getIdentifier();
    }
}
