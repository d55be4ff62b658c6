package com.lornetro.circlons.fragment.flags;

/**
 * Flag used to determine whether the Icons have been loaded into the cache.
 */
public final class IconsLoadedFlag {
    /**
     * Set to true in IconLoadTask.onPostExecute, after the IconPackCache lists have been filled.
     */
    public static boolean loaded;
}
