package com.a.a.a;

/** Stand-in for the handle of a submitted async HTTP request. */
public class q {

    public q(g request) {
    }
}
