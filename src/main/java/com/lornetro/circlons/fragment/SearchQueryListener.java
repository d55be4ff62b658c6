/*
 * Consumes search submits and text changes without acting on them; returning true tells SearchView
 * each event was handled.
 */
package com.lornetro.circlons.fragment;

import android.support.v7.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final IconsFragment fragment;

    SearchQueryListener(IconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return true;
    }
}
