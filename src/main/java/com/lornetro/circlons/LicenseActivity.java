package com.lornetro.circlons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

/**
 * The launcher activity: it checks the licence before anything else opens. Licensed, it starts
 * the main activity; otherwise a dialog offers to buy the app (or to retry when the check could
 * not be made), or to exit.
 */
public class LicenseActivity extends AppCompatActivity implements LicenseCheckerCallback {
    private LicenseChecker checker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checker = new LicenseChecker(this);
        checkLicense();
    }

    void checkLicense() {
        checker.checkAccess(this);
    }

    @Override
    public void allow(int reason) {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void dontAllow(final int reason) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(reason == Policy.RETRY);
            }
        });
    }

    private void showDialog(boolean showRetry) {
        new com.afollestad.materialdialogs.o(this)
                .a(showRetry ? "Licence check failed" : "Application not licensed")
                .b(showRetry ? "The licence could not be checked. Please check your connection and retry."
                        : "This copy of " + getString(R.string.app_name) + " is not licensed. Please buy it from the Play Store.")
                .c(showRetry ? "Retry" : "Buy")
                .d("Exit")
                .a(new LicenseCallback(this, showRetry))
                .e()
                .f()
                .show();
    }
}
