/*
 * Reads the bundled raw appfilter XML on a background thread and turns each item's component
 * attribute into a package/activity key. When parsing ends, onPostExecute hands the key list to a
 * new InstalledAppsLoader stored on the fragment and starts it, so installed-app loading always
 * waits for this task to finish. Parsing and cutting errors are printed and, when analytics is
 * enabled, sent to Crashlytics. Keys gathered before a failure are still passed on.
 */
package com.lornetro.circlons.fragment;

import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.lornetro.circlons.R;
import com.lornetro.circlons.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppFilterLoader extends AsyncTask {
    final String taskTag;
    final IconRequestFragment fragment;

    public AppFilterLoader(IconRequestFragment fragment) {
        this.fragment = fragment;
        taskTag = "CurrentActivities";
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return readAppFilter();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground returns readAppFilter's ArrayList<String>.
        ArrayList<String> seenKeys = (ArrayList<String>) result;
        fragment.installedAppsTask = new InstalledAppsLoader(fragment);
        // Context must be set before execute, because loadInstalledApps reads it on the worker
        // thread.
        fragment.installedAppsTask.context = fragment.getActivity();
        fragment.installedAppsTask.seenKeys = seenKeys;
        fragment.installedAppsTask.execute();
    }

    private ArrayList<String> readAppFilter() {
        ArrayList<String> appFilterList = new ArrayList<>();
        XmlPullParserFactory xmlPullParserFactory;
        try {
            xmlPullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setInput(fragment.getActivity().getResources().openRawResource(R.raw.appfilter), null);
            int eventType = xmlPullParser.getEventType();
            String componentName;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = xmlPullParser.getName();
                // getName is dereferenced only inside this END_TAG branch, where it is non-null;
                // for text events XmlPullParser returns null.
                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equals("item")) {
                        try {
                            // Strips the 14-character prefix and the trailing character around "package/activity"
                            componentName = xmlPullParser.getAttributeValue(null, "component").split("/")[1];
                            componentName = componentName.substring(0, componentName.length() - 1);

                            // Worked case: for a component value P/A, the stored key is P without
                            // its first 14 characters, then a slash, then A without its last
                            // character; any segment after a second slash is dropped.
                            String component = xmlPullParser.getAttributeValue(null, "component").split("/")[0];
                            component = component.substring(14, component.length());

                            appFilterList.add(component + "/" + componentName);
                        } catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            if (AppUtils.isAnalyticsEnabled(fragment.getActivity())) {
                                Crashlytics.logException(e);
                            }
                        }
                    }

                }
                eventType = xmlPullParser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            if (AppUtils.isAnalyticsEnabled(fragment.getActivity())) {
                Crashlytics.logException(e);
            }

        }
        // Empty when the resource can't be opened or fails to parse before any item is reached.
        return appFilterList;
    }

}
