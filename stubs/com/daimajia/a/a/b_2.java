package com.daimajia.a.a;

/** Stand-in for the animation techniques the app names; each hands on to the library's Techniques. */
public enum b_2 {
    FadeIn, DropOut, BounceInUp
}
