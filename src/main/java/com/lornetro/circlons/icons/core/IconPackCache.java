/*
 * Static holders for the icon loading task and the seven per-category lists of drawable ids. Each
 * list is null until IconLoadTask assigns it once that category is built.
 */
package com.lornetro.circlons.icons.core;

import java.util.ArrayList;

/**
 * Cache for the loaded icon lists.
 */
public final class IconPackCache {

    public static IconLoadTask loadTask;

    public static ArrayList<Integer> newIcons;
    public static ArrayList<Integer> appIcons;
    public static ArrayList<Integer> gameIcons;
    public static ArrayList<Integer> systemIcons;
    public static ArrayList<Integer> googleIcons;
    public static ArrayList<Integer> miscIcons;
    public static ArrayList<Integer> calendarIcons;

}
