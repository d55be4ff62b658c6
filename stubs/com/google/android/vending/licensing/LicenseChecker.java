package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the Play licence checker (a licence server, not served). It always refuses: every
 * check answers "not licensed". No key is kept or needed.
 */
public class LicenseChecker {

    public LicenseChecker(Context context) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(Policy.NOT_LICENSED);
    }
}
