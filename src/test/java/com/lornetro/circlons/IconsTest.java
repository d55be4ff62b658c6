/*
 * Robolectric tests for the icon catalog. They cover the categorised id lists built at startup,
 * the icons pager and its tabs, the search suggestion provider backed by the icon database, and
 * the pick-icon flow that hands an icon back to the caller. Before each test, the setup blocks
 * until the icon lists are loaded. Tests that query the database first open it and then call
 * indexed(), because the index is filled by a background task started on that first open.
 */
package com.lornetro.circlons;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornetro.circlons.fragment.flags.IconsLoadedFlag;
import com.lornetro.circlons.fragment.flags.ShortcutModeFlag;
import com.lornetro.circlons.fragment.wallpaper.IconsPagerAdapter;
import com.lornetro.circlons.icons.core.IconPackCache;
import com.lornetro.circlons.icons.core.SearchProvider;
import com.lornetro.circlons.icons.core.SuggestionQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IconsTest {
    /**
     * Application under test, reassigned before each test.
     */
    private Application app;

    /**
     * Every test reads the category lists, which are filled asynchronously at startup, so block
     * until the loaded flag turns true.
     */
    @Before
    public void iconsLoaded() {
        app = RuntimeEnvironment.getApplication();
        Ui.until(() -> IconsLoadedFlag.loaded);
    }

    /**
     * Indexing is treated as done once the database returns a row for calendar_simple. Each poll
     * closes its cursor so repeated polling does not leave cursors open.
     */
    private void indexed() {
        Ui.until(() -> {
            Cursor cursor = ThemeApp.iconPackManager.findByIconId(R.drawable.calendar_simple);
            boolean done = cursor.getCount() > 0;
            cursor.close();
            return done;
        });
    }

    /**
     * Turns generated resource ids into entry names so assertions read as drawable names.
     */
    private static List<String> names(Resources res, List<Integer> ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add(res.getResourceEntryName(id));
        }
        return names;
    }

    /**
     * Idles first so the pager has built its pages, then asks the pager's adapter for the fragment
     * at the current position and returns that page's grid.
     */
    private static RecyclerView visibleGrid(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Ui.idle();
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void loadTaskFillsTheCategoriesAndSkipsNamesWithoutDrawable() {
        Resources res = app.getResources();
        // Each category keeps its ids in declared order. The expected lists show which names the
        // load task kept.
        assertEquals(List.of("whatsapp", "twitter", "facebook", "spotify"), names(res, IconPackCache.appIcons));
        assertEquals(List.of("gmail", "minecraft", "calculator"), names(res, IconPackCache.newIcons));
        assertEquals(3, IconPackCache.calendarIcons.size());
    }

    @Test
    public void iconsPageShowsSevenTabsAndTappingAnIconNamesIt() {
        MainActivity activity = MainActivityTest.launch();
        // Drawer id 400 is the icons page.
        MainActivityTest.select(activity, 400);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(List.of("New", "Apps", "Games", "Google", "System", "Misc", "Calendars"), titles);

        RecyclerView grid = visibleGrid(activity);
        // The first tab is New, whose grid holds the three newIcons entries.
        assertEquals(3, grid.getAdapter().getItemCount());
        SQLiteDatabase database = ThemeApp.iconPackManager.getWritableDatabase();
        database.beginTransaction(); // the index task, started by this first open, waits for it
        // endTransaction sits in finally so the lock is always released. Otherwise the blocked
        // index task would never finish and indexed() below would wait forever.
        try {
            grid.getChildAt(0).performClick();
            Ui.idle();
        } finally {
            database.endTransaction();
        }
        assertTrue(Ui.texts(activity.getWindow().getDecorView())
                .contains("Phone is still indexing the icons, please try again in some seconds"));

        // Once indexing finishes, the same tap opens the icon dialog. The first New icon is the
        // gmail drawable, so the entry name gmail is shown as "Gmail".
        indexed();
        grid.getChildAt(0).performClick();
        Ui.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Gmail", ((TextView) dialog.getCustomView().findViewById(R.id.icon_name)).getText().toString());
        // getCreatedFromResId checks that the dialog image came from the gmail drawable itself.
        assertEquals(R.drawable.gmail, shadowOf(((android.widget.ImageView) dialog.getCustomView()
                .findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutTheNewTabThereAreSixTabsStartingWithApps() {
        // Only R.integer.newicons is overridden, to 1; every other resource comes from the app.
        // The wrapped context hands these resources to the adapter, which then drops the New tab.
        // That leaves six tabs from Apps to Calendars, with appIcons passed to the first page
        // under "IconsGrid".
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getInteger(int id) {
                return id == R.integer.newicons ? 1 : super.getInteger(id);
            }
        };
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        MainActivity activity = MainActivityTest.launch();
        IconsPagerAdapter adapter = new IconsPagerAdapter(activity.getSupportFragmentManager(), context);
        assertEquals(6, adapter.getCount());
        assertEquals("Apps", adapter.getPageTitle(0).toString());
        assertEquals("Calendars", adapter.getPageTitle(5).toString());
        assertEquals(IconPackCache.appIcons, adapter.getItem(0).getArguments().getSerializable("IconsGrid"));
    }

    private Cursor suggest(String query) {
        return app.getContentResolver().query(
                Uri.parse("content://" + SearchProvider.authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/" + query),
                null, " ?", new String[]{query}, null);
    }

    /**
     * Reads one column from every row, starting at the first; an empty cursor gives an empty list.
     */
    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        return values;
    }

    @Test
    public void searchSuggestsIconsByNamePrefix() {
        ThemeApp.iconPackManager.getReadableDatabase();
        indexed();
        // Matching ignores case, so "GM" finds Gmail. The icon column holds the drawable id as a
        // string.
        Cursor gm = suggest("GM");
        assertEquals(List.of("Gmail"), column(gm, SearchManager.SUGGEST_COLUMN_TEXT_1));
        assertEquals(List.of(String.valueOf(R.drawable.gmail)), column(gm, SearchManager.SUGGEST_COLUMN_ICON_1));
        // "cal" also matches Google Calendar and Simple Calendar, so words after the first are
        // matched too; results come back alphabetical.
        assertEquals(List.of("Calculator", "Calendar", "Google Calendar", "Simple Calendar"),
                column(suggest("cal"), SearchManager.SUGGEST_COLUMN_TEXT_1));
        // A query with no match returns a null cursor, not an empty one.
        assertNull(suggest("zebra"));
        String[] data = {SearchManager.SUGGEST_COLUMN_INTENT_DATA, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};
        // Calling the query helper directly shows the intent-data and data-id columns hold the
        // same value in each row.
        Cursor ids = SuggestionQuery.queryByPrefix("gm", data);
        assertEquals(column(ids, data[1]), column(ids, data[0]));
    }

    @Test
    public void searchProviderRefusesWritesAndUnknownUris() {
        try {
            // The provider answers only queries: insert throws UnsupportedOperationException, and
            // a path other than the suggestion path throws IllegalArgumentException.
            app.getContentResolver().insert(SearchProvider.contentUri, null);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            app.getContentResolver().query(Uri.parse("content://" + SearchProvider.authority + "/other"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void chosenSuggestionOpensTheIconDialog() {
        ThemeApp.iconPackManager.getReadableDatabase();
        indexed();
        // Takes the row id of the first "map" suggestion and opens the activity with a VIEW intent
        // on contentUri plus that id, as choosing the suggestion would. The activity looks the row
        // up and shows the Maps dialog.
        Cursor maps = suggest("map");
        String rowId = column(maps, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID).get(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(SearchProvider.contentUri, rowId))).setup().get();
        Ui.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Maps", ((TextView) dialog.getCustomView().findViewById(R.id.icon_name)).getText().toString());

        // Row 999 has no icon, so a new intent for it ends in the "No name for this icon!" toast
        // instead of a dialog.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(SearchProvider.contentUri, "999")));
        Ui.idle();
        assertEquals("No name for this icon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickIntentReturnsTheTappedIconToTheLauncher() {
        // This pick action opens the icons page at once, titles the screen "Pick an icon" and
        // turns shortcut mode on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("org.adw.launcher.icons.ACTION_PICK_ICON")).setup().get();
        Ui.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("IconsFrag").isAdded());
        assertEquals("Pick an icon", activity.getTitle().toString());
        assertTrue(ShortcutModeFlag.shortcutMode);

        // The second New icon is minecraft. Tapping it sets RESULT_OK with a bitmap, a shortcut
        // icon resource naming the drawable and an android.resource URI of its id. The activity
        // then finishes and shortcut mode is cleared.
        visibleGrid(activity).getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertNotNull((Bitmap) result.getParcelableExtra("icon"));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.lornetro.circlons:drawable/minecraft", icon.resourceName);
        assertEquals("android.resource://com.lornetro.circlons/" + R.drawable.minecraft, result.getDataString());
        assertTrue(activity.isFinishing());
        assertFalse(ShortcutModeFlag.shortcutMode);
    }

    @Test
    public void pickBeforeTheIconsAreLoadedShowsLoadingThenTheIcons() {
        // With the loaded flag cleared, a pick shows the loading fragment first. After two seconds
        // of main-looper time it is replaced by the icons fragment, still in shortcut mode.
        IconsLoadedFlag.loaded = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_PICK)).setup().get();
        Ui.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("loading").isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("IconsFrag").isAdded());
        assertTrue(ShortcutModeFlag.shortcutMode);
    }
}
