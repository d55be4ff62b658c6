package com.c.a.b.a;

/** Stand-in for the image scale type; hands on to the loader's ImageScaleType by name. */
public enum e {
    NONE
}
