/*
 * Shows the two home-screen rows and plays a one-second drop-out animation on each. HomeFragment
 * runs it after a delay that it schedules on a Handler.
 */
package com.lornetro.circlons.fragment;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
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
        // The rows are looked up through the fragment's activity when this runs, so that
        // activity's layout must already contain row1 and row2.
        View row1 = fragment.getActivity().findViewById(R.id.row1);
        View row2 = fragment.getActivity().findViewById(R.id.row2);
        // The rows are made visible first, and then each one is animated for 1000 ms.
        row1.setVisibility(View.VISIBLE);
        row2.setVisibility(View.VISIBLE);
        YoYo.AnimationComposer composer1 = YoYo.with(Techniques.DropOut);
        composer1.duration(1000); composer1.playOn(row1);
        YoYo.AnimationComposer composer2 = YoYo.with(Techniques.DropOut);
        composer2.duration(1000); composer2.playOn(row2);
    }
}
