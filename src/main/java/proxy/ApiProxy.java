package proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Plain static wrappers for framework and file calls.
 */
public final class ApiProxy {

    public static ApplicationInfo getApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    public static long length(File file) {
        return file.length();
    }
}
