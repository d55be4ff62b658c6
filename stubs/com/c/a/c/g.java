package com.c.a.c;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Comparator;

/** Stand-in for the comparator that takes memory cache keys of one image as equal. */
public class g implements Comparator<String> {
    private final Comparator<String> keys = MemoryCacheUtils.createFuzzyKeyComparator();

    @Override
    public int compare(String key1, String key2) {
        return keys.compare(key1, key2);
    }
}
