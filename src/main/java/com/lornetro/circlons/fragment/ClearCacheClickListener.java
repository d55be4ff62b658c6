/*
 * When its preference is clicked, clears the app's downloads directory, confirms with a long
 * Snackbar on the activity's content view, and rewrites the summary with the size that remains.
 */
package com.lornetro.circlons.fragment;

import android.preference.Preference;
import android.support.design.widget.Snackbar;

import com.lornetro.circlons.ThemeApp;

final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
    final Preference preference;
    final SettingsFragment fragment;

    ClearCacheClickListener(SettingsFragment settingsFragment, Preference preference) {
        fragment = settingsFragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.equals(this.preference)) {
            ThemeApp.clearDownloads();
            Snackbar.make(fragment.getActivity().findViewById(android.R.id.content), "Directory Cleared Successfully", Snackbar.LENGTH_LONG).show();
            // The size is read after clearDownloads, so the summary shows what is left once
            // clearing is done, formatted by SettingsFragment.formatSize.
            this.preference.setSummary("Clear local app directory content. Currently: " + SettingsFragment.formatSize(ThemeApp.getDownloadedSize()));
        }
        return false;
    }
}
