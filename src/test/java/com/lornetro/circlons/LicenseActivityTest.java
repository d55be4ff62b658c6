/*
 * Robolectric tests for the licence gate screen. In these tests every launch ends with the
 * not-licensed dialog. Each test then presses a dialog button or feeds a retry result through
 * dontAllow. It checks which activity, if any, is started and whether the screen finishes.
 */
package com.lornetro.circlons;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.vending.licensing.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    /**
     * Idling after setup lets the check's result post its dialog before a test reads it.
     */
    private LicenseActivity launch() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        Ui.idle();
        return activity;
    }

    @Test
    public void refusedLicenceOffersToBuyAndNothingBehindTheGateOpens() {
        LicenseActivity activity = launch();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Application not licensed", dialog.getTitleView().getText().toString());
        assertEquals("Buy", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());

        // Buy starts exactly one VIEW intent for the app's store listing and then finishes; the
        // null on the second read proves nothing else was started.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=com.lornetro.circlons", store.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFinishesWithoutOpeningAnything() {
        LicenseActivity activity = launch();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        Ui.idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCheckThatCouldNotBeMadeOffersRetryWhichChecksAgain() {
        LicenseActivity activity = launch();
        // Policy.RETRY means the check could not be completed. The dialog offers Retry, which runs
        // the check again and ends in the not-licensed dialog, still without starting any
        // activity.
        activity.dontAllow(Policy.RETRY);
        Ui.idle();
        MaterialDialog retry = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Licence check failed", retry.getTitleView().getText().toString());
        assertEquals("Retry", retry.getActionButton(DialogAction.POSITIVE).getText().toString());

        retry.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.idle();
        MaterialDialog second = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        assertEquals("Application not licensed", second.getTitleView().getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
