package com.c.a.b.b;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/** Stand-in for the image decoder: the loader's BaseImageDecoder. */
public class a_2 extends BaseImageDecoder {
    public a_2(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
