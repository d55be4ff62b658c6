/*
 * Builds, on a background thread, the list of installed launcher activities that still need icons,
 * then shows it in the icon-request grid. AppFilterLoader must set context and seenKeys before
 * execute: seenKeys carries the appfilter keys, and this task adds this app's own activities so
 * they are excluded as well. Items are appended to the fragment's icons list, which is returned
 * and then copied into the adapter on the main thread.
 */
package com.lornetro.circlons.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.lornetro.circlons.R;
import com.lornetro.circlons.fragment.wallpaper.IconRequestAdapter;
import com.lornetro.circlons.fragment.wallpaper.IconRequestItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstalledAppsLoader extends AsyncTask {
    /**
     * Entries are package/activity strings; any launcher activity whose key is here gets no item.
     */
    ArrayList<String> seenKeys = new ArrayList<>();
    Context context;
    final IconRequestFragment fragment;
    final String taskTag;

    public InstalledAppsLoader(IconRequestFragment fragment) {
        this.fragment = fragment;
        taskTag = "AsyncTaskIconRequest";
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadInstalledApps();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
    }

    @Override
    protected void onPostExecute(Object result) {
        ArrayList<IconRequestItem> apps = (ArrayList<IconRequestItem>) result;

        IconRequestAdapter adapter = fragment.adapter;
        // Clearing first makes the adapter show exactly the returned list.
        adapter.items.clear();
        adapter.items.addAll(apps);
        adapter.notifyDataSetChanged();

        // Hides the activity spinner shown in onViewCreated.
        fragment.progressBar.setVisibility(View.GONE);
        Snackbar snackbar = Snackbar.make(fragment.recyclerView, "Swipe away icons you would not like to send", Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(fragment.getActivity().getResources().getColor(R.color.primary));
        snackbar.show();
    }

    private ArrayList<IconRequestItem> loadInstalledApps() {
        final PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> packageInfos = packageManager.queryIntentActivities(mainIntent, 0);
        // Sorted by application label first, so items are added and shown alphabetically.
        Collections.sort(packageInfos, new AppLabelComparator(this, packageManager));
        for (ResolveInfo packageInfo : packageInfos) {
            // Adds this app's own launcher activities to seenKeys, so this app never lists itself.
            if (packageInfo.activityInfo.packageName.equals(context.getPackageName())) {
                seenKeys.add(packageInfo.activityInfo.packageName + "/" + packageInfo.activityInfo.name);
            }
        }
        if (packageInfos != null && !packageInfos.isEmpty()) {
            for (ResolveInfo ri : packageInfos) {
                try {
                    // Worked case: the activity pkg/pkg.Main is skipped only when seenKeys holds
                    // exactly that string; contains compares whole strings, so a key with another
                    // activity name doesn't exclude it.
                    if (!seenKeys.contains(ri.activityInfo.packageName + "/" + ri.activityInfo.name)) {

                        String label = ri.loadLabel(packageManager).toString();
                        String packageName = ri.activityInfo.packageName;
                        String activityName = ri.activityInfo.name;
                        // getApplicationIcon throws NameNotFoundException if the package is gone;
                        // the catch below then drops just this activity.
                        Drawable applicationIcon = packageManager.getApplicationIcon(packageName);
                        IconRequestItem item = new IconRequestItem(label, packageName, activityName, applicationIcon);
                        fragment.icons.add(item);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Returns the fragment's own list, which onPostExecute copies into the adapter.
        return fragment.icons;
    }
}
