package com.c.a.c;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the stream copy helper: the loader's IoUtils. */
public class c {
    public static boolean a(InputStream in, OutputStream out, IoUtils.CopyListener listener, int bufferSize)
            throws IOException {
        return IoUtils.copyStream(in, out, listener, bufferSize);
    }
}
