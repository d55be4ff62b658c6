/*
 * Built with a SettingsFragment and one CheckBoxPreference, it reacts only to clicks on that
 * checkbox. It first sets the Google Analytics app opt-out from the stored flag, then flips that
 * flag through AppUtils, and turning analytics on also starts Crashlytics through ThemeApp.
 */
package com.lornetro.circlons.fragment;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.lornetro.circlons.R;
import com.lornetro.circlons.ThemeApp;
import com.lornetro.circlons.util.AppUtils;
import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Toggles the stored analytics flag and keeps the checkbox and its summary in step with
 * the new value.
 */
final class AnalyticsOptOutClickListener implements Preference.OnPreferenceClickListener {
    final CheckBoxPreference preference;
    final SettingsFragment fragment;

    AnalyticsOptOutClickListener(SettingsFragment settingsFragment, CheckBoxPreference preference) {
        fragment = settingsFragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A click on any other preference skips all of this and just returns false.
        if (preference.equals(this.preference)) {
            // This runs before the flag is flipped, so opt-out takes the old value: enabled (true)
            // means the user is turning analytics off, giving setAppOptOut(true).
            GoogleAnalytics.getInstance(fragment.getActivity().getApplicationContext()).setAppOptOut(AppUtils.isAnalyticsEnabled(fragment.getActivity()));
            if (AppUtils.isAnalyticsEnabled(fragment.getActivity())) {
                AppUtils.setAnalyticsEnabled(fragment.getActivity(), false);
                this.preference.setChecked(false);
                this.preference.setSummary("Enable to help making " + fragment.getString(R.string.app_name) + " better by sending anonymous usage data");
            } else {
                AppUtils.setAnalyticsEnabled(fragment.getActivity(), true);
                this.preference.setChecked(true);
                this.preference.setSummary("Disable to stop sending anonymous usage data");
                ThemeApp.initCrashlytics();
            }
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
