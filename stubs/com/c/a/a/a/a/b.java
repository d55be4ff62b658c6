package com.c.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/** Stand-in for the disk cache: the loader's UnlimitedDiskCache; a() is the file for a uri. */
public class b extends UnlimitedDiskCache {
    public b(File cacheDir) {
        super(cacheDir);
    }

    public b(File cacheDir, FileNameGenerator names) {
        super(cacheDir, null, names);
    }

    public File a(String uri) {
        return get(uri);
    }
}
