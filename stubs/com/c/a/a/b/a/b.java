package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/** Stand-in for the memory cache: the loader's LruMemoryCache of the given size in bytes. */
public class b extends LruMemoryCache {
    public b(int maxSize) {
        super(maxSize);
    }
}
