/*
 * Robolectric tests of SettingsActivity that drive its PreferenceFragment through the rows of the
 * fragment's own ListView. open() builds the activity through setup() and drains the main looper,
 * settings() finds the fragment placed in content_frame, and click() taps the row whose adapter
 * item is a given preference. file() seeds directories with zero-filled files of known size, so
 * the summaries' sizes can be checked against exact numbers. Every check of a preference's state
 * comes after an idle, because the handlers may post their updates to the main looper rather than
 * apply them inline.
 */
package com.lornetro.circlons;

import android.app.Application;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.lornetro.circlons.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * setup() takes the activity through create, start and resume; the idle then runs whatever
     * those steps posted, so preferences and summaries are in place before a test reads them.
     */
    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Ui.idle();
        return activity;
    }

    private static PreferenceFragment settings(SettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void click(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The comparison is by identity, because the adapter's items are the Preference
            // objects themselves; if no row matches, nothing is clicked and only the idle below
            // runs.
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                shadowOf(list).performItemClick(i);
            }
        }
        Ui.idle();
    }

    /**
     * Parent directories are created first; Files.write with no options creates the file or
     * truncates an existing one, so the file always ends up exactly size zero bytes long.
     */
    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void settingsShowTheirToolbarAndUpCloses() {
        SettingsActivity activity = open();
        assertEquals("Settings", activity.toolbar.getTitle().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void analyticsCheckboxFlipsTheStoredFlagAndItsSummary() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceFragment fragment = settings(open());
        CheckBoxPreference analytics = (CheckBoxPreference) fragment.findPreference("analytics");
        // The checkbox starts checked, so the first click turns analytics off and the second turns
        // it back on.
        assertTrue(analytics.isChecked());
        assertEquals("Disable to stop sending anonymous usage data", analytics.getSummary().toString());

        click(fragment, "analytics");
        assertFalse(AppUtils.isAnalyticsEnabled(app));
        assertFalse(analytics.isChecked());
        assertEquals("Enable to help making Circlons better by sending anonymous usage data", analytics.getSummary().toString());

        click(fragment, "analytics");
        assertTrue(AppUtils.isAnalyticsEnabled(app));
        assertTrue(analytics.isChecked());
        assertEquals("Disable to stop sending anonymous usage data", analytics.getSummary().toString());
    }

    @Test
    public void clearDownloadsDeletesSavedWallpapersAndRequestsAndShowsTheNewSize() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "Lornetro/Circlons");
        File wallpaper = file(new File(root, "Wallpapers"), "Blue.png", 1024);
        File request = file(new File(root, "IconRequest"), "request.zip", 512);
        SettingsActivity activity = open();
        PreferenceFragment fragment = settings(activity);
        Preference clear = fragment.findPreference("clear_downloads");
        // 1024 bytes plus 512 bytes is 1536 bytes, and 1536 / 1024 = 1.5, so the summary counts a
        // kilobyte as 1024 bytes.
        assertEquals("Clear local app directory content. Currently: 1.5 KB", clear.getSummary().toString());

        click(fragment, "clear_downloads");
        assertFalse(wallpaper.exists());
        assertFalse(request.exists());
        assertEquals("Clear local app directory content. Currently: 0 B", clear.getSummary().toString());
        // The confirmation is looked for among the text views in the activity's window, so it must
        // be shown as a view inside that window.
        assertTrue(Ui.texts(activity.getWindow().getDecorView()).contains("Directory Cleared Successfully"));
    }

    @Test
    public void clearCacheEmptiesTheCachesAndTheirSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        file(app.getCacheDir(), "page.bin", 2048);
        // An entry is stored under the local server's URL and confirmed to exist, so the last
        // assertion proves that clearCache removed it rather than that it was never there.
        com.c.a.b.f_2.a().d().save("http://127.0.0.1:8765/blue.png", new ByteArrayInputStream(new byte[100]), null);
        assertTrue(com.c.a.b.f_2.a().d().get("http://127.0.0.1:8765/blue.png").exists());
        // The check is at least, not equal, because other content may already be in the cache
        // directory besides the 2048 bytes written here.
        assertTrue(ThemeApp.getCacheSize() >= 2048);

        ThemeApp.clearCache(app);
        assertEquals(0, ThemeApp.getCacheSize());
        assertFalse(com.c.a.b.f_2.a().d().get("http://127.0.0.1:8765/blue.png").exists());
    }
}
