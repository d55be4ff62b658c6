package com.c.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the image downloader: the loader's BaseImageDownloader; a() opens a stream. */
public class a_2 extends BaseImageDownloader {
    public a_2(Context context) {
        super(context);
    }

    public InputStream a(String uri, Object extra) throws IOException {
        return getStream(uri, extra);
    }
}
