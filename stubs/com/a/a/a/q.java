package com.a.a.a;

/** Stand-in for the handle of a submitted async HTTP request. */
public class q {
    final g request;

    public q(g request) {
        this.request = request;
    }
}
