package com.c.a.c;

import com.nostra13.universalimageloader.utils.L;

/** Stand-in for the loader's log: c() writes a warning. */
public class e {
    public static void c(String message) {
        L.w(message);
    }
}
