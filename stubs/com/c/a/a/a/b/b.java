package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/** Stand-in for the default cache file names: the loader's HashCodeFileNameGenerator. */
public class b extends HashCodeFileNameGenerator {
}
