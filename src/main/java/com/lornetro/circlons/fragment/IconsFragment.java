/*
 * Hosts the tabbed icon browser: a ViewPager filled by IconsPagerAdapter and tied to the
 * activity's shared TabLayout, plus a search action in the options menu. The tab bar and progress
 * spinner live in the activity. This fragment shows the tabs and hides the spinner when its view
 * is created, and hides the tabs again in onDestroy. A pending RefreshFlag makes onResume rebuild
 * the pager adapter once and clear the flag. Text events from the search view go to
 * SearchQueryListener, which consumes them.
 */
package com.lornetro.circlons.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lornetro.circlons.AnalyticsTrackers;
import com.lornetro.circlons.R;
import com.lornetro.circlons.TrackerName;
import com.lornetro.circlons.fragment.wallpaper.IconsPagerAdapter;
import com.lornetro.circlons.fragment.flags.RefreshFlag;
import com.lornetro.circlons.util.AppUtils;

import java.lang.reflect.Field;

public final class IconsFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    SearchView searchView;
    /**
     * Kept so onOptionsItemSelected can reattach the same listener.
     */
    private SearchView.OnQueryTextListener queryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new IconsPagerAdapter(getChildFragmentManager(), getActivity()));
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        // This fragment starts no background load, so the activity's spinner is hidden right away.
        getActivity().findViewById(R.id.base_progressSpinner).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppUtils.isAnalyticsEnabled(getActivity())) {
            AnalyticsTrackers.getInstance().getTracker(TrackerName.APP).setScreenName("IconsFrag");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after the rebuild, so a refresh requested elsewhere is applied
        // once on the next resume; setupWithViewPager is repeated so the tabs follow the new
        // adapter.
        if (RefreshFlag.pending) {
            viewPager.setAdapter(new IconsPagerAdapter(getChildFragmentManager(), getActivity()));
            tabLayout.setupWithViewPager(viewPager);
            RefreshFlag.pending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabLayout != null) {
            // GONE rather than INVISIBLE, so the shared tab bar takes no space on the screens that
            // follow.
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.icon_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        // Looks up the search text field by its platform resource name.
        int searchCursorId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text",
                null, null);
        AutoCompleteTextView search_field = (AutoCompleteTextView) searchView.findViewById(searchCursorId);
        try {
            Field textView;
            // Reflection sets TextView's private cursor drawable resource to 0 on the search
            // field. Any failure is ignored and the default cursor stays.
            textView = TextView.class.getDeclaredField("mCursorDrawableRes");
            textView.setAccessible(true);
            textView.set(search_field, 0);
        } catch (Exception ignored) {
        }

        if (searchView != null) {
            // Connects the view to the activity's searchable configuration before installing the
            // listener.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryListener = new SearchQueryListener(this);
            searchView.setOnQueryTextListener(queryListener);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search: {
                // Returning false leaves the search item to its own action-view handling.
                return false;
            }
            default:
                // Any other item reattaches the saved listener, then defers to the default
                // handling.
                searchView.setOnQueryTextListener(queryListener);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Rebuilding the menu and hiding the keyboard on pause leaves no open search field or
        // keyboard behind for the next screen.
        getActivity().invalidateOptionsMenu();
        InputMethodManager iMm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        iMm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        super.onPause();
    }
}
