package com.google.android.vending.licensing;

/** Stand-in for the licence check's answer (the licence server is not served). */
public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);
}
