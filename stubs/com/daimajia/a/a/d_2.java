package com.daimajia.a.a;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/** Stand-in for the animation composer: c is the duration in ms, a() plays it on a view with YoYo. */
public class d_2 {
    final b_2 technique;
    public long c = 1000;

    d_2(b_2 technique) {
        this.technique = technique;
    }

    public void a(View view) {
        YoYo.with(Techniques.valueOf(technique.name())).duration(c).playOn(view);
    }
}
