package com.c.a.b.f;

import android.graphics.Bitmap;

/** Stand-in for the image loading listener: started, failed and complete. */
public class c {
    public void a(String uri) {
    }

    public void a(com.c.a.b.a.b failReason) {
    }

    public void a(Bitmap loadedImage) {
    }
}
