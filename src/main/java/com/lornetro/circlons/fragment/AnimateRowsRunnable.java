package com.lornetro.circlons.fragment;

import android.view.View;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.lornetro.circlons.R;

/**
 * A runnable class to set visibility of rows and apply animations.
 */
final class AnimateRowsRunnable implements Runnable {
    final HomeFragment fragment;

    AnimateRowsRunnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void run() {
        // Runs after the delay and needs the activity; the callback is removed on stop so it never
        // runs detached.
        View row1 = fragment.getActivity().findViewById(R.id.row1);
        View row2 = fragment.getActivity().findViewById(R.id.row2);
        row1.setVisibility(View.VISIBLE);
        row2.setVisibility(View.VISIBLE);
        d_2 composer1 = c_2.a(b_2.DropOut);
        composer1.c=1000; composer1.a(row1);
        d_2 composer2 = c_2.a(b_2.DropOut);
        composer2.c=1000; composer2.a(row2);
    }
}
