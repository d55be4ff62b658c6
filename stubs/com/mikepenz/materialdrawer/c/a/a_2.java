package com.mikepenz.materialdrawer.c.a;

/**
 * Stand-in for the short-named drawer item type; c() is the item's identifier.
 */
public interface a_2 {
    long c();
}
