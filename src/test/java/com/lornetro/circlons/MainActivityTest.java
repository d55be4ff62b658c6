/*
 * Robolectric tests for the main activity: drawer navigation, the delayed home rows, the changelog
 * dialog, back handling and state kept across recreation. The static launch and select helpers are
 * shared with the other test classes. launch sets up the activity, idles and dismisses a startup
 * changelog so later dialog lookups see only the test's own dialogs. select picks a drawer item by
 * id and idles. The drawer ids used are 100 Home, 200 Apply, 400 Icons, 500 Settings, 600 Icon
 * Request, 601 Contact, 602 community link, 603 Help and 604 Changelog.
 */
package com.lornetro.circlons;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornetro.circlons.wallpaper.core.Wallpaper;
import com.lornetro.circlons.wallpaper.core.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MainActivityTest {

    /**
     * The latest dialog is the changelog when one was shown at startup, and null when no dialog
     * has been shown yet.
     */
    static MainActivity launch(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        Ui.idle();
        Dialog changelog = ShadowDialog.getLatestDialog();
        if (changelog != null) {
            changelog.dismiss();
        }
        return activity;
    }

    static MainActivity launch() {
        return launch(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * Passing true fires the drawer's click handling just as a tap would, then idles so the
     * fragment transaction completes.
     */
    static void select(MainActivity activity, long id) {
        activity.drawer.setSelection(id, true);
        Ui.idle();
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        MainActivity activity = launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals("Circlons", MainActivity.toolbar.getTitle().toString());
        assertNotNull(fm.findFragmentByTag("HomeFrag"));

        activity.drawer.getDrawerLayout().openDrawer(Gravity.START, false);
        Ui.idle();
        assertTrue(activity.drawer.isDrawerOpen());
        List<String> items = Ui.texts(activity.drawer.getDrawerLayout());
        assertTrue(items.toString(), items.containsAll(List.of("Home", "Apply", "Wallpapers", "Icons", "Settings",
                "Icon Request", "Contact", "Google+ Community", "Help", "Changelog")));

        // Each row holds a drawer id, the fragment tag that must then be added, and the expected
        // toolbar title. The list ends on Home, so the activity finishes where it started.
        String[][] pages = {{"200", "LauncherFrag", "Apply"}, {"601", "ContactFrag", "Contact"},
                {"600", "iconrequest", "Icon Request"}, {"100", "HomeFrag", "Home"}};
        for (String[] page : pages) {
            select(activity, Long.parseLong(page[0]));
            assertTrue(page[1], fm.findFragmentByTag(page[1]).isAdded());
            assertEquals(page[2], String.valueOf(MainActivity.toolbar.getTitle()));
        }

        // The Help page also shows the navigation spinner in the toolbar.
        select(activity, 603);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("help").isAdded());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spinner_nav).getVisibility());

        // Settings opens as its own activity rather than a fragment.
        select(activity, 500);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingTheCurrentPageAgainOnlyClosesTheDrawer() {
        MainActivity activity = launch();
        select(activity, 200);
        Fragment apply = activity.getSupportFragmentManager().findFragmentByTag("LauncherFrag");
        activity.drawer.getDrawerLayout().openDrawer(Gravity.START, false);
        // Selecting the current page again keeps the same fragment instance and only closes the
        // drawer; settleDrawer lets the close animation finish.
        select(activity, 200);
        Ui.settleDrawer(activity);
        assertSame(apply, activity.getSupportFragmentManager().findFragmentByTag("LauncherFrag"));
        assertFalse(activity.drawer.isDrawerOpen());
    }

    @Test
    public void homeRowsAppearAfterHalfASecondAndRateOpensTheListing() {
        MainActivity activity = launch();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.row1).getVisibility());
        // The home rows start INVISIBLE and appear after 500 ms of main-looper time. button1 then
        // opens app_card1_link with ACTION_VIEW.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.row1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.row2).getVisibility());

        activity.findViewById(R.id.button1).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.app_card1_link), rate.getDataString());
    }

    @Test
    public void changelogShowsAtTheFirstStartOnlyAndFromTheDrawer() {
        // Built without the helper so the startup changelog stays up; it loads the light changelog
        // asset.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog startup = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Changelog", startup.getTitleView().getText().toString());
        WebView page = (WebView) startup.getCustomView().findViewById(R.id.webview);
        assertEquals("file:///android_asset/changelog_light.html", shadowOf(page).getLastLoadedUrl());
        startup.dismiss();

        // A second launch shows no new changelog, so the latest dialog is still the first one;
        // drawer id 604 opens a fresh one.
        MainActivity second = launch();
        assertSame(startup, ShadowDialog.getLatestDialog());

        select(second, 604);
        MaterialDialog fromDrawer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotSame(startup, fromDrawer);
        assertTrue(fromDrawer.isShowing());
        assertEquals("Changelog", fromDrawer.getTitleView().getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeThenLeaves() {
        MainActivity activity = launch();
        select(activity, 603);
        activity.drawer.getDrawerLayout().openDrawer(Gravity.START, false);
        Ui.idle();

        // Back closes an open drawer first; from a page other than Home it returns to Home (100);
        // on Home it finishes the activity.
        activity.onBackPressed();
        Ui.settleDrawer(activity);
        assertFalse(activity.drawer.isDrawerOpen());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("help").isAdded());

        activity.onBackPressed();
        Ui.idle();
        assertEquals(100L, activity.drawer.getCurrentSelection());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HomeFrag").isAdded());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectedPageAndWallpaperSurviveRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = launch(controller);
        select(activity, 601);
        // Only the wallpaper name is checked after recreation, together with the drawer id 601
        // chosen before it.
        WallpaperItem item = new WallpaperItem();
        item.wallpaperList.add(new Wallpaper("Blue", "http://127.0.0.1:8765/blue.png"));
        activity.selectedWallpaper = item;

        controller.recreate();
        Ui.idle();
        MainActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals(601L, (long) recreated.selectedDrawerId);
        assertEquals(601L, recreated.drawer.getCurrentSelection());
        assertEquals("Blue", recreated.selectedWallpaper.wallpaperList.get(0).name);
    }

    @Test
    public void googlePlusOpensTheCommunityOrSaysNothingCanOpenIt() {
        MainActivity activity = launch();
        select(activity, 602);
        Intent gplus = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.app_gplus), gplus.getDataString());

        // With activity checking on, nothing resolves the community link, so the second selection
        // shows a toast instead of starting an activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(activity, 602);
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
    }
}
