package com.daimajia.a.a;

/** Stand-in for the animation entry point: a() starts composing one technique. */
public class c_2 {
    public static d_2 a(b_2 technique) {
        return new d_2(technique);
    }
}
