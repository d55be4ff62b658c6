/*
 * Shows the home screen. It colours the card background by theme and wires the rate button to
 * RateClickListener. On each start it schedules AnimateRowsRunnable to run half a second later and
 * reveal two rows. The handler and runnable are kept in fields so that onStop and onDestroy can
 * remove the pending callback if the fragment stops before it runs.
 */
package com.lornetro.circlons.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lornetro.circlons.AnalyticsTrackers;
import com.lornetro.circlons.R;
import com.lornetro.circlons.TrackerName;
import com.lornetro.circlons.util.AppUtils;
import com.lornetro.circlons.util.ThemeUtils;

/**
 * Fragment for the Home section.
 */
public final class HomeFragment extends Fragment {

    Handler handler;
    Runnable animationRunnable;

    /*For Starting Animation Runnable to show rows*/
    @Override
    public final void onStart() {
        super.onStart();
        if(AppUtils.isAnalyticsEnabled(getActivity()))
            AnalyticsTrackers.getInstance().getTracker(TrackerName.APP).setScreenName("HomeFrag");

        // Each start creates a new Handler and runnable, replacing the previous pair, whose
        // callback onStop has already removed.
        handler=new Handler();
        /*Delay rows animation for 0.5second.*/
        animationRunnable =new AnimateRowsRunnable(this);
        handler.postDelayed(animationRunnable,500);
    }
    /*For Starting Animation Runnable to show rows*/

    /*For Unloading Runnable*/
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // handler is null only if onStart never ran.
        if(handler!=null)
            handler.removeCallbacks(animationRunnable);
    }
    /*For Unloading Runnable*/

    /*For Unloading Runnable*/
    @Override
    public final void onStop(){
        super.onStop();
        // Removing the callback here keeps the runnable from reaching into the activity's rows
        // after the fragment has stopped.
        if(handler!=null)
            handler.removeCallbacks(animationRunnable);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View cardBack=this.getActivity().findViewById(R.id.card_back);
        // A theme type of 0 selects the light colour; any other value selects the dark one.
        if (ThemeUtils.getThemeType(getActivity()) == 0) {
            cardBack.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
        } else {
            cardBack.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
        }
        Button rateClick=(Button)this.getActivity().findViewById(R.id.button1);
        rateClick.setOnClickListener(new RateClickListener(this));
    }
}
