/*
 * Handles the home screen's rate button. When analytics is enabled it first sends a button_press
 * event, then opens the app_card1_link string with a VIEW intent.
 */
package com.lornetro.circlons.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lornetro.circlons.R;
import com.google.android.gms.analytics.HitBuilders;

final class RateClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RateClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        // The event has action rate_review and label HomeFrag.
        if (com.lornetro.circlons.util.AppUtils.isAnalyticsEnabled(fragment.getActivity()))
            com.lornetro.circlons.AnalyticsTrackers.getInstance().getTracker(com.lornetro.circlons.TrackerName.APP).send(new HitBuilders.EventBuilder("button_press", "rate_review").setLabel("HomeFrag").build());
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(fragment.getString(R.string.app_card1_link)));
        // If no app can handle the link, startActivity throws ActivityNotFoundException and a
        // short toast is shown instead.
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(),"Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
        }
    }
}
