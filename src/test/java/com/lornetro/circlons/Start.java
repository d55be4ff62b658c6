/*
 * Starts one activity for a manual look and reports what it shows. start() resolves the class by
 * name inside this package, builds it with an intent carrying the chosen action, and then lets
 * both the main looper and background threads run for a while. It prints the title, then every
 * non-empty visible text through the recursive printTexts, then any showing dialog, and finally
 * draws the decor view, with the dialog centred over it, into an ARGB bitmap that it writes as a
 * PNG.
 */
package com.lornetro.circlons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (run with -Dtest=Start): it creates the app, starts the
 * launcher activity, or the activity and intent action named by -Dstart.activity and
 * -Dstart.action (-Dstart.drawer=true opens the drawer), prints what the screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = ThemeApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "LicenseActivity");
        // A name that is not a class in this package throws ClassNotFoundException, and a class
        // that is not an Activity fails asSubclass with ClassCastException.
        Class<? extends Activity> activityClass =
                Class.forName("com.lornetro.circlons." + name).asSubclass(Activity.class);
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Each of the 20 rounds advances the looper clock by 100 ms and then sleeps 50 ms of real
        // time, giving 2 s of looper time and about 1 s of real time in which background threads
        // can post their results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        // The cast only works when the started activity is a MainActivity; opening without
        // animation puts the drawer straight into its open state, and the idle then runs the
        // layout that follows.
        if (Boolean.getBoolean("start.drawer")) {
            ((MainActivity) activity).drawer.getDrawerLayout().openDrawer(Gravity.START, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + name + ": " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already have been dismissed, so it is only reported while it is
        // still showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            if (dialog instanceof MaterialDialog) {
                MaterialDialog md = (MaterialDialog) dialog;
                System.out.println("title: " + md.getTitleView().getText());
                System.out.println("content: " + (md.getContentView() != null ? md.getContentView().getText() : ""));
                // Only the action buttons that are visible are printed; hidden actions are
                // skipped.
                for (DialogAction action : DialogAction.values()) {
                    View button = md.getActionButton(action);
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        System.out.println("button " + action + ": " + ((TextView) button).getText());
                    }
                }
            }
            // The dialog has its own window, so its texts are not under the activity's decor view
            // and must be walked separately.
            printTexts(dialog.getWindow().getDecorView());
        }

        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The canvas is shifted by half the size difference to centre the dialog; for example,
            // a 720-pixel-wide screen and a 600-pixel-wide dialog give an offset of 60.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            png.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== saved " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so a whole
        // hidden subtree is skipped; texts are printed depth-first, in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
