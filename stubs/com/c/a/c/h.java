package com.c.a.c;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the loader's storage check: whether the app may write external storage. */
public class h {
    public static boolean a(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
