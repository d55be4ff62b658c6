package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for RecyclerViewHeader 1.x (not served): the served 2.0.1, which keeps the header
 * above the list it is attached to.
 */
public class RecyclerViewHeader extends com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader {
    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
