package com.mikepenz.materialdrawer.c;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * Stand-in for the short-named primary drawer item; hands on to the real {@link PrimaryDrawerItem}.
 */
public class s extends PrimaryDrawerItem implements com.mikepenz.materialdrawer.c.a.a_2 {

    public s b(int nameRes) {
        withName(nameRes);
        return this;
    }

    public s a(int iconRes) {
        withIcon(iconRes);
        return this;
    }

    /** The no-argument setting: tints the icon like the text. */
    public s a_() {
        withIconTintingEnabled(true);
        return this;
    }

    public s a(long identifier) {
        withIdentifier(identifier);
        return this;
    }

    public s d(boolean selectable) {
        withSelectable(selectable);
        return this;
    }

    @Override
    public long c() {
        return getIdentifier();
    }
}
