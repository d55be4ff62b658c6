package com.c.a.b.f;

/** Stand-in for the download progress listener: bytes loaded so far and in all. */
public interface b {
    void a(int current, int total);
}
