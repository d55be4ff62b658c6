/*
 * Dialog callback for LicenseActivity. When built with showRetry, method a reruns the license
 * check on the UI thread through LicenseRunnable. Otherwise it opens the market page for the app's
 * package name and finishes. Method b only finishes the activity.
 */
package com.lornetro.circlons;

import android.content.Intent;
import android.net.Uri;

final class LicenseCallback extends com.afollestad.materialdialogs.p {

    final LicenseActivity activity;
    final boolean showRetry;

    LicenseCallback(LicenseActivity activity, boolean showRetry) {
        this.activity = activity;
        this.showRetry = showRetry;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.MaterialDialog dialog) {
        if (showRetry) {
            activity.runOnUiThread(new LicenseRunnable(this));
        } else {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=" + activity.getPackageName()));
            activity.startActivity(i);
            activity.finish();
        }
    }

    @Override
    public final void b(com.afollestad.materialdialogs.MaterialDialog dialog) {
        activity.finish();
    }
}
