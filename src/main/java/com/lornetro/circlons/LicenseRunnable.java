/*
 * Runs the license check of the activity held by a LicenseCallback; that callback posts it onto
 * the UI thread.
 */
package com.lornetro.circlons;

final class LicenseRunnable implements Runnable {

    final LicenseCallback callback;

    LicenseRunnable(LicenseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.checkLicense();
    }
}
