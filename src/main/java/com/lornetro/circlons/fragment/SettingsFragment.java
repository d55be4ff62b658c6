/*
 * Loads the preferences from XML, fills the analytics checkbox from the stored flag and writes
 * both summaries. Clicks on each preference go to a separate listener that receives the fragment
 * and the preference. formatSize turns the downloaded byte count into the clear-downloads summary.
 */
package com.lornetro.circlons.fragment;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.lornetro.circlons.R;
import com.lornetro.circlons.ThemeApp;
import com.lornetro.circlons.util.AppUtils;

import java.text.DecimalFormat;

/**
 * The settings screen: the analytics checkbox and the clear-downloads preference.
 */
public final class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        CheckBoxPreference analytics = (CheckBoxPreference) findPreference("analytics");
        // The checkbox shows the flag read through AppUtils, not the preference's own saved value.
        boolean enabled = AppUtils.isAnalyticsEnabled(getActivity());
        analytics.setChecked(enabled);
        analytics.setSummary(enabled ? "Disable to stop sending anonymous usage data"
                : "Enable to help making " + getString(R.string.app_name) + " better by sending anonymous usage data");
        analytics.setOnPreferenceClickListener(new AnalyticsOptOutClickListener(this, analytics));

        Preference clearDownloads = findPreference("clear_downloads");
        clearDownloads.setSummary("Clear local app directory content. Currently: " + formatSize(ThemeApp.getDownloadedSize()));
        clearDownloads.setOnPreferenceClickListener(new ClearCacheClickListener(this, clearDownloads));
    }

    /**
     * A byte count in the largest unit that keeps it at 1 or more, e.g. 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Units stop at GB, so 5 TB reads "5,120 GB". The pattern groups thousands and keeps at
        // most one decimal, so 1048576 gives "1 MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.#").format(size) + " " + units[unit];
    }
}
