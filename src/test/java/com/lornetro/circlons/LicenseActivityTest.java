package com.lornetro.circlons;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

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
    public void retryChecksTheLicenceAgain() {
        LicenseActivity activity = launch();
        MaterialDialog first = (MaterialDialog) ShadowDialog.getLatestDialog();
        new LicenseCallback(activity, true).a(first);
        Ui.idle();
        MaterialDialog second = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
