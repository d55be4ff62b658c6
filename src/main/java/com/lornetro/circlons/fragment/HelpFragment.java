/*
 * Shows the help screen, where a spinner in the action bar picks a launcher whose help text and
 * icon are then shown. onActivityCreated builds a list of HelpItem objects from parallel resource
 * arrays and hands it to a HelpSpinnerAdapter. It also shows the activity's spinner and hides the
 * action bar title. HelpItemSelectedListener reads helpItems and writes title whenever the
 * selection changes. onDestroyView hides the spinner again and onStop restores the title, so both
 * rely on onActivityCreated having set navSpinner and actionBar.
 */
package com.lornetro.circlons.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lornetro.circlons.AnalyticsTrackers;
import com.lornetro.circlons.R;
import com.lornetro.circlons.TrackerName;
import com.lornetro.circlons.fragment.wallpaper.HelpItem;
import com.lornetro.circlons.fragment.wallpaper.HelpSpinnerAdapter;
import com.lornetro.circlons.util.AppUtils;
import com.lornetro.circlons.util.ThemeUtils;

import java.util.ArrayList;

/**
 * Fragment for the help section.
 */
public final class HelpFragment extends Fragment {
    /**
     * Filled in onActivityCreated. Its order matches the spinner positions, which
     * HelpItemSelectedListener uses as indexes.
     */
    ArrayList<HelpItem> helpItems;
    /**
     * HelpItemSelectedListener overwrites this with the title of the selected item.
     */
    String title = "Action";
    private ActionBar actionBar;
    private Spinner navSpinner;

    /*For Analytics*/
    @Override
    public final void onStart() {
        super.onStart();
        if (AppUtils.isAnalyticsEnabled(getActivity()))
            AnalyticsTrackers.getInstance().getTracker(TrackerName.APP).setScreenName("help");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CardView cardView1 = (CardView) this.getActivity().findViewById(R.id.card1);
        CardView cardView2 = (CardView) this.getActivity().findViewById(R.id.card2);
        View cardBack1 = this.getActivity().findViewById(R.id.card_back1);
        View cardBack2 = this.getActivity().findViewById(R.id.card_back2);
        // A theme type of 0 picks the light card colour; anything else picks the dark one.
        if (ThemeUtils.getThemeType(getActivity()) == 0) {
            cardBack1.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
            cardBack2.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
        } else {
            cardBack1.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
            cardBack2.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
        }

        //Initiate action bar and spinner
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // All five arrays are read with the same index i, so each must have at least as many
        // entries as launchers. For example, the third launcher uses element 2 of every array.
        String[] arrLaunchers = getResources().getStringArray(R.array.launchers);
        String[] arrLauncerDetails = getResources().getStringArray(R.array.launchersDetails_help);
        String[] arrLauncerDetailsIcons = getResources().getStringArray(R.array.launchersDetails_help_icons);
        TypedArray arrIcons = getResources().obtainTypedArray(R.array.launchersIcons_help);
        TypedArray arrIconsLarge = getResources().obtainTypedArray(R.array.launchersIcons_help_large);
        helpItems = new ArrayList<>();
        for (int i = 0; i < arrLaunchers.length; i++) {
            // If an icon entry is not a resource, getResourceId returns the default, -1.
            helpItems.add(new HelpItem(
                    arrLaunchers[i],
                    arrIcons.getResourceId(i, -1),
                    arrIconsLarge.getResourceId(i, -1),
                    arrLauncerDetails[i],
                    arrLauncerDetailsIcons[i])
            );
        }
        // TypedArrays must be recycled after use. This happens only once the loop has read every
        // id from them.
        arrIcons.recycle();
        arrIconsLarge.recycle();

        HelpSpinnerAdapter spinnerAdapter = new HelpSpinnerAdapter(
                actionBar.getThemedContext(), helpItems);
        navSpinner=(Spinner)getActivity().findViewById(R.id.spinner_nav);
        navSpinner.setVisibility(View.VISIBLE);
        // The title is hidden so the spinner takes its place; onStop turns it back on.
        actionBar.setDisplayShowTitleEnabled(false);
        navSpinner.setAdapter(spinnerAdapter);
        navSpinner.setOnItemSelectedListener(new HelpItemSelectedListener(this));
        // Both cards bounce up into place over 1000 ms.
        YoYo.AnimationComposer composer1= YoYo.with(Techniques.BounceInUp);
        composer1.duration(1000L);composer1.playOn(cardView1);
        YoYo.AnimationComposer composer2= YoYo.with(Techniques.BounceInUp);
        composer2.duration(1000L);composer2.playOn(cardView2);
    }
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // The spinner belongs to the activity, not to this fragment's view. Hiding it here keeps
        // it from showing on other screens.
        navSpinner.setVisibility(View.GONE);
    }
    @Override
    public final void onStop() {
        super.onStop();
        // Undoes the title hiding done in onActivityCreated.
        actionBar.setDisplayShowTitleEnabled(true);
    }
}
