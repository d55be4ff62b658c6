/*
 * Background task that turns seven string-array resources of drawable names (new, apps, games,
 * system, Google, misc, calendars) into lists of drawable resource ids. Each list is built on the
 * worker thread, kept in a public field and assigned to the matching static in IconPackCache once
 * it is complete, so the cache fills one category at a time. When the whole run finishes,
 * onPostExecute sets IconsLoadedFlag.loaded on the main thread.
 */
package com.lornetro.circlons.icons.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lornetro.circlons.R;
import com.lornetro.circlons.fragment.flags.IconsLoadedFlag;

import java.util.ArrayList;

/**
 * AsyncTask used to load icons from the resources on a background thread.
 */
@SuppressWarnings("UnusedDeclaration")
public final class IconLoadTask extends AsyncTask {


    final String tag = "AsyncTaskIcons";

    /**
     * Must be set by the caller before execute(), because doInBackground reads it first and the
     * task never assigns it.
     */
    public Context context;

    public ArrayList<Integer> newIconIds;
    public ArrayList<Integer> appIconIds;
    public ArrayList<Integer> gameIconIds;
    public ArrayList<Integer> systemIconIds;
    public ArrayList<Integer> googleIconIds;
    public ArrayList<Integer> miscIconIds;
    /**
     * Each of these fields is replaced by a fresh list on every run.
     */
    public ArrayList<Integer> calendarIconIds;

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        Resources resources = context.getResources();

        //New
        newIconIds = new ArrayList<>();
        // Every category below repeats the same read-array, resolve-name, collect-id steps.
        String[] new_icsString_arr = resources.getStringArray(R.array.icon_pack_new);
        for (String aNew_icsString_arr : new_icsString_arr) {
            // A name such as "foo" becomes "drawable/foo", which getIdentifier resolves against
            // this app's package.
            String drawableName = "drawable/" + aNew_icsString_arr;
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            // Names with no matching drawable resolve to 0 and are dropped, so a list can be
            // shorter than its array while keeping the array's order.
            if (resId != 0) {
                newIconIds.add(resId);
            }
        }
        // The cache receives this same list object, not a copy, and gets it only after the loop
        // has filled it.
        IconPackCache.newIcons = newIconIds;

        //Apps
        appIconIds = new ArrayList<>();
        String[] appIcs_arr = resources.getStringArray(R.array.icon_pack_apps);
        for (String appIcs_arr1 : appIcs_arr) {
            String drawableName = "drawable/" + appIcs_arr1;
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            if (resId != 0) {
                appIconIds.add(resId);
            }
        }
        IconPackCache.appIcons = appIconIds;

        //Gams
        gameIconIds = new ArrayList<>();
        String[] gameIcons_arr = resources.getStringArray(R.array.icon_pack_games);
        for (String gameIcons_arr1 : gameIcons_arr) {
            String drawableName = "drawable/" + gameIcons_arr1;
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            if (resId != 0) {
                gameIconIds.add(resId);
            }
        }
        IconPackCache.gameIcons = gameIconIds;

        //System
        systemIconIds = new ArrayList<>();
        String[] systemString_arr = resources.getStringArray(R.array.icon_pack_system);
        for (String systemString_arr1 : systemString_arr) {
            String drawableName = "drawable/" + systemString_arr1;
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            if (resId != 0) {
                systemIconIds.add(resId);
            }
        }
        IconPackCache.systemIcons = systemIconIds;

        //Google
        googleIconIds = new ArrayList<>();
        String[] googleString_arr = resources.getStringArray(R.array.icon_pack_google);
        for (String googleString_arr1 : googleString_arr) {
            String drawableName = "drawable/" + googleString_arr1;
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            if (resId != 0) {
                googleIconIds.add(resId);
            }
        }
        IconPackCache.googleIcons = googleIconIds;

        //Misc
        miscIconIds = new ArrayList<>();
        String[] miscString_arr = resources.getStringArray(R.array.icon_pack_misc);
        for (String miscString_arr1 : miscString_arr) {
            String drawableName = "drawable/" + miscString_arr1;
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            if (resId != 0) {
                miscIconIds.add(resId);
            }
        }
        IconPackCache.miscIcons = miscIconIds;

        //Calendar
        calendarIconIds = new ArrayList<>();
        String[] calendarString_arr = resources.getStringArray(R.array.icon_pack_calendars);
        for (String calendarString_arr1 : calendarString_arr) {
            String drawableName = "drawable/" + calendarString_arr1;
            int resId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());
            if (resId != 0) {
                calendarIconIds.add(resId);
            }
        }
        IconPackCache.calendarIcons = calendarIconIds;

        // No result is passed on; onPostExecute ignores its argument.
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object[] objects) {
    }

    @Override
    protected final void onPostExecute(Object o) {
        // Set only after all seven category lists have been assigned, so main-thread code that
        // sees true can read every IconPackCache list.
        IconsLoadedFlag.loaded = true;
    }
}
