package com.c.a.b.e;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/** Stand-in for the image view wrapper: the loader's ImageViewAware. */
public class b extends ImageViewAware {
    public b(ImageView view) {
        super(view);
    }
}
