package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/** Stand-in for the MD5 cache file names: the loader's Md5FileNameGenerator. */
public class c extends Md5FileNameGenerator {
}
