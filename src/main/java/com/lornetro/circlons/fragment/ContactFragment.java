/*
 * Shows the contact screen. It inflates its layout, colours four card backgrounds to match the
 * current theme, and attaches a click listener to each of four contact cards, passing this
 * fragment to every listener. Views are looked up through the activity in onActivityCreated, after
 * onCreateView has inflated the layout, so the ids must exist in the activity's view hierarchy by
 * then. A screen name is set on the app tracker in onStart only when analytics is enabled.
 */
package com.lornetro.circlons.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.circlons.R;
import com.lornetro.circlons.AnalyticsTrackers;
import com.lornetro.circlons.TrackerName;
import com.lornetro.circlons.util.AppUtils;
import com.lornetro.circlons.util.ThemeUtils;

/**
 * Fragment for Contact section.
 */
public final class ContactFragment extends Fragment {
    /**
     * The same field is reused for all four card lookups. After onActivityCreated it refers to the
     * last card wired, contact_facebook.
     */
    public CardView contactCard;

    /*For Analytics*/
    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, so returning to the fragment sets the screen name again.
        if(AppUtils.isAnalyticsEnabled(getActivity()))
            AnalyticsTrackers.getInstance().getTracker(TrackerName.APP).setScreenName("ContactFrag");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View cardBack1= this.getActivity().findViewById(R.id.card1_back);
        View cardBack2= this.getActivity().findViewById(R.id.card2_back);
        View cardBack3= this.getActivity().findViewById(R.id.card3_back);
        View cardBack4= this.getActivity().findViewById(R.id.card4_back);
        // A theme type of 0 selects the light card colour; any other value selects the dark one.
        if (ThemeUtils.getThemeType(getActivity()) == 0) {
            cardBack1.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardBack2.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardBack3.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardBack4.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));

        } else {
            cardBack1.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            cardBack2.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            cardBack3.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            cardBack4.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));

        }
        // Each listener is given this fragment so that, on a click, it can call getString and
        // startActivity.
        contactCard=(CardView)getActivity().findViewById(R.id.contact_email);
        contactCard.setOnClickListener(new ContactEmailClickListener(this));
        contactCard=(CardView)getActivity().findViewById(R.id.contact_gplus);
        contactCard.setOnClickListener(new GplusClickListener(this));
        contactCard=(CardView)getActivity().findViewById(R.id.contact_twitter);
        contactCard.setOnClickListener(new TwitterClickListener(this));
        contactCard=(CardView)getActivity().findViewById(R.id.contact_facebook);
        contactCard.setOnClickListener(new FacebookClickListener(this));
    }
}
