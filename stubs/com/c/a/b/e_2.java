package com.c.a.b;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Stand-in for the display options builder, whose fields the app fills itself: b/c the images
 * for an empty uri and a failure, g reset the view first, h cache in memory, i cache on disk,
 * j scale type, k decoding options; a() builds the real {@link DisplayImageOptions}.
 */
public class e_2 {
    public int b;
    public int c;
    public boolean g;
    public boolean h;
    public boolean i;
    public ImageScaleType j = ImageScaleType.NONE;
    public BitmapFactory.Options k = new BitmapFactory.Options();

    public DisplayImageOptions a() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(b)
                .showImageOnFail(c)
                .resetViewBeforeLoading(g)
                .cacheInMemory(h)
                .cacheOnDisk(i)
                .imageScaleType(j)
                .decodingOptions(k)
                .build();
    }
}
