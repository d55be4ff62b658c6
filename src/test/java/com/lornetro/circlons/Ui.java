/*
 * Drives Robolectric's paused main looper from tests and reads back what the view tree shows.
 * idle() runs the tasks that are already due. until() polls its condition, idling and sleeping 20
 * ms between checks, so results posted by background threads get the chance to arrive. texts()
 * gathers strings depth-first through collect().
 */
package com.lornetro.circlons;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run the main looper (until background work has arrived), read the screen. */
final class Ui {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(BooleanSupplier done) {
        // The timeout is 10 seconds of wall-clock time; a condition that is already true returns
        // after only the final idle.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the work that was posted at the moment the condition became true,
        // before the caller starts asserting.
        idle();
    }

    /** Runs a drawer's slide to its end, as frames would. */
    static void settleDrawer(MainActivity activity) {
        // Sixty steps of 16 ms come to 960 ms of looper time, and each step lets the drawer layout
        // move its scroll one frame further.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawer.getDrawerLayout().computeScroll();
        }
    }

    /** The texts of the text views under view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Unlike Start.printTexts, hidden and empty text views are included too, as are buttons,
        // since buttons are text views.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
