package com.mikepenz.materialdrawer.c;

import com.mikepenz.materialdrawer.model.DividerDrawerItem;

/**
 * Stand-in for the short-named divider item; the real {@link DividerDrawerItem}.
 */
public class j extends DividerDrawerItem implements com.mikepenz.materialdrawer.c.a.a_2 {

    @Override
    public long c() {
        return getIdentifier();
    }
}
