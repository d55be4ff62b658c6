package com.c.a.b;

/**
 * Stand-in for the image loader's built configuration: i_2 and j tell whether the two executors
 * were given by the caller.
 */
public class g_2 {
    final i builder;
    public final boolean i_2;
    public final boolean j;

    public g_2(i builder, byte unused) {
        this.builder = builder;
        i_2 = builder.e;
        j = builder.f;
    }
}
