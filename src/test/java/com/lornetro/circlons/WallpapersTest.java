/*
 * Exercises the wallpaper manifest, the wallpaper grid, the full-screen viewer, saving and setting
 * a wallpaper, and the Muzei source against a WallpaperServer that each test starts and stops. The
 * server starts out failing, so tests that never call fetch() see no manifest. fetch() turns it on
 * and waits for WallpaperCache to be filled, and viewer() opens WallpaperFullActivity with a
 * Wallpaper extra. loaded() waits until the image has been scaled and the bottom bar has taken a
 * palette colour. offline() removes the active network, and the dialogs are read through
 * ShadowDialog.
 */
package com.lornetro.circlons;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lornetro.circlons.muzei.ArtSource;
import com.lornetro.circlons.util.theme.ThemeSettings;
import com.lornetro.circlons.wallpaper.core.Wallpaper;
import com.lornetro.circlons.wallpaper.core.WallpaperCache;
import com.lornetro.circlons.wallpaper.core.WallpaperItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {
    private WallpaperServer server;
    private Application app;

    @Before
    public void serve() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new WallpaperServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void fetch() {
        // Failing is cleared first, and the old list is dropped, so that the wait below ends only
        // on the result of this fetch.
        server.failing = false;
        WallpaperCache.wallpapers = null;
        ThemeApp.fetchWallpaperManifest();
        Ui.until(() -> WallpaperCache.wallpapers != null);
    }

    private void offline() {
        // With no active network info, the app's connectivity check finds no connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private WallpaperFullActivity viewer(Wallpaper wallpaper) {
        // The extra key must match the one the viewer reads; the tapping test takes the Wallpaper
        // from the started intent under this same key.
        WallpaperFullActivity activity = Robolectric.buildActivity(WallpaperFullActivity.class,
                new Intent(app, WallpaperFullActivity.class).putExtra("wallpaper_activity_data", wallpaper)).setup().get();
        Ui.idle();
        return activity;
    }

    private static WallpaperFullActivity loaded(WallpaperFullActivity activity) {
        // Waiting for both conditions matters because the bar keeps its navbar_bg colour until the
        // palette's colour is applied, which happens after the bitmap is ready.
        Ui.until(() -> activity.scaledBitmap != null
                && activity.bottomBar.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) activity.bottomBar.getBackground()).getColor() != activity.getResources().getColor(R.color.navbar_bg));
        return activity;
    }

    /** The palette's colour of a red image, which it quantizes. */
    private static boolean red(int color) {
        // The thresholds accept any colour close to pure red, since the palette does not return
        // the exact pixel value.
        return Color.red(color) > 200 && Color.green(color) < 30 && Color.blue(color) < 30;
    }

    private static MaterialDialog noConnectionDialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Connection", dialog.getTitleView().getText().toString());
        return dialog;
    }

    @Test
    public void manifestIsFetchedParsedAndKeptWhenAFetchFails() throws Exception {
        fetch();
        // The wallpapers sit inside the first WallpaperItem in manifest order, so index 1 is Red.
        List<Wallpaper> wallpapers = WallpaperCache.wallpapers.get(0).wallpaperList;
        assertEquals(3, wallpapers.size());
        assertEquals("Red", wallpapers.get(1).name);
        assertEquals(WallpaperServer.base + "red.png", wallpapers.get(1).url);

        ArrayList<WallpaperItem> kept = WallpaperCache.wallpapers;
        server.failing = true;
        int hits = server.hits.get();
        ThemeApp.fetchWallpaperManifest();
        // Waiting for the hit count to rise proves the 500 was sent; the sleep and idle then let
        // the failed fetch finish its handling before the list is checked.
        Ui.until(() -> server.hits.get() > hits);
        Thread.sleep(200);
        Ui.idle();
        // assertSame shows that the earlier list object was neither replaced nor cleared by the
        // failed fetch.
        assertSame(kept, WallpaperCache.wallpapers);
    }

    /** The wallpapers page of a main activity, once the manifest has arrived and the cells show. */
    private RecyclerView grid(MainActivity activity) {
        fetch();
        // 300 is the drawer selection that, as a later test asserts, leaves the toolbar titled
        // Wallpaper.
        MainActivityTest.select(activity, 300);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        Ui.until(() -> Ui.texts(grid).containsAll(List.of("Blue", "Red", "Green")));
        return grid;
    }

    @Test
    public void gridShowsEachWallpaperWithItsNameAndColouredBarInCellsOfFixedHeight() {
        RecyclerView grid = grid(MainActivityTest.launch());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child 1 is the Red cell, following the manifest's order.
        View bar = grid.getChildAt(1).findViewById(R.id.wall_bar);
        Ui.until(() -> red(((ColorDrawable) bar.getBackground()).getColor()));
        // The bar's colour keeps an alpha of 150 out of 255.
        assertEquals(150, Color.alpha(((ColorDrawable) bar.getBackground()).getColor()));
        // (180 + 4) * 2 = 368 pixels, where the factor of two is the pixel density of the xhdpi
        // screen.
        assertEquals((180 + 4) * 2, grid.getChildAt(1).getHeight());
    }

    @Test
    public void withoutAManifestTheGridSaysNoConnection() {
        MainActivity activity = MainActivityTest.launch();
        // No fetch is made and the server is still failing, so the page has no manifest to show.
        MainActivityTest.select(activity, 300);
        MaterialDialog dialog = noConnectionDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.idle();
        assertFalse(dialog.isShowing());
        // After Okay, no wallpaper fragment was ever added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("wallpaper"));
    }

    @Test
    public void tappingACellOpensTheViewerWhichLoadsAndColoursItsBars() {
        MainActivity activity = MainActivityTest.launch();
        grid(activity).getChildAt(1).performClick();
        // The click only records the intent, so the viewer is started by hand with the Wallpaper
        // that the intent carries.
        Intent open = shadowOf(activity).getNextStartedActivity();
        Wallpaper red = (Wallpaper) open.getSerializableExtra("wallpaper_activity_data");
        assertEquals("Red", red.name);

        WallpaperFullActivity viewer = loaded(viewer(red));
        assertTrue(red(((ColorDrawable) viewer.bottomBar.getBackground()).getColor()));
        assertEquals(1440, viewer.wallpaperWidth);
        assertEquals(1280, viewer.wallpaperHeight);
        // Opening the viewer sets the theme-changed flag, and pressing back both finishes the
        // viewer and clears that flag.
        assertTrue(ThemeSettings.isThemeChanged());

        viewer.findViewById(R.id.wp_back).performClick();
        assertTrue(viewer.isFinishing());
        assertFalse(ThemeSettings.isThemeChanged());
    }

    @Test
    public void aDownloadShowsItsProgressDialogUntilTheImageArrives() {
        WallpaperFullActivity viewer = viewer(new Wallpaper("Slow", WallpaperServer.base + "slow.png"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Grabbing wall from cloud", dialog.getTitleView().getText().toString());
        assertTrue(dialog.isShowing());
        // loaded is true while the download runs and false once the image has arrived.
        assertTrue(viewer.loaded);

        // 153600 / 614400 gives 25 percent, and the sizes are divided by 1000 and truncated, so
        // 153600 bytes shows as 153 KB and 614400 bytes as 614 KB.
        new DownloadProgressListener(viewer).onProgressUpdate(null, null, 153600, 614400);
        View progress = dialog.getCustomView();
        assertEquals(25, ((ProgressBar) progress.findViewById(R.id.progressHorizontal)).getProgress());
        assertEquals("153 KB", ((TextView) progress.findViewById(R.id.current)).getText().toString());
        assertEquals("614 KB", ((TextView) progress.findViewById(R.id.total)).getText().toString());
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.wall_progressSpinner).getVisibility());

        loaded(viewer);
        assertFalse(dialog.isShowing());
        assertFalse(viewer.loaded);
    }

    @Test
    public void theViewerShowsAnImageThatTheDiskCacheCouldNotKeep() {
        String url = WallpaperServer.base + "red.png";
        // A directory at the entry's path plus .tmp stops a file of that name from being created,
        // yet the viewer must still load the image, and afterwards no entry exists for the URL.
        new File(com.c.a.b.f_2.a().d().get(url).getPath() + ".tmp").mkdirs();
        loaded(viewer(new Wallpaper("Red", url)));
        assertFalse(com.c.a.b.f_2.a().d().get(url).exists());
    }

    @Test
    public void cancelStopsTheDownloadAndClosesTheViewer() throws Exception {
        WallpaperFullActivity viewer = viewer(new Wallpaper("Slow", WallpaperServer.base + "slow.png"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        Ui.idle();
        assertTrue(viewer.isFinishing());
        // The wait of 1.5 s is longer than slow.png's 1 s delay, so a response delivered after the
        // cancel would already have produced a bitmap.
        Thread.sleep(1500);
        Ui.idle();
        assertNull(viewer.scaledBitmap);
    }

    @Test
    public void aFailedDownloadClosesItsProgressDialogAndSaysSo() {
        // With the server stopped, the connection is refused, so the download fails.
        server.stop();
        WallpaperFullActivity viewer = viewer(new Wallpaper("Blue", WallpaperServer.base + "blue.png"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Ui.until(() -> !dialog.isShowing());
        assertFalse(viewer.loaded);
        assertTrue(Ui.texts(viewer.getWindow().getDecorView()).contains("Could not load the wallpaper"));
    }

    @Test
    public void offlineViewerSaysNoConnectionAndOkayCloses() {
        offline();
        WallpaperFullActivity viewer = viewer(new Wallpaper("Blue", WallpaperServer.base + "blue.png"));
        MaterialDialog dialog = noConnectionDialog();
        assertEquals("Okay", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.idle();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void saveWritesTheImageIntoTheWallpaperFolderReplacingAnOldOne() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File saved = new File(Environment.getExternalStorageDirectory(), "Lornetro/Circlons/Wallpapers/Green.png");
        saved.getParentFile().mkdirs();
        // A three-byte file already sits at the target path; the saved file must afterwards hold
        // exactly the bytes the server encodes for green.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});

        WallpaperFullActivity viewer = loaded(viewer(new Wallpaper("Green", WallpaperServer.base + "green.png")));
        viewer.findViewById(R.id.wp_save).performClick();
        Ui.idle();
        assertArrayEquals(WallpaperServer.png(java.awt.Color.GREEN), Files.readAllBytes(saved.toPath()));
        assertTrue(Ui.texts(viewer.getWindow().getDecorView()).contains("Wallpaper Saved To, " + saved + "!"));
    }

    @Test
    public void saveAndSetWithoutPermissionAskAndReportADenial() {
        WallpaperFullActivity viewer = loaded(viewer(new Wallpaper("Blue", WallpaperServer.base + "blue.png")));
        viewer.findViewById(R.id.wp_save).performClick();
        // A save without permission asks with request code 2, and a set asks with request code 3;
        // the denial is delivered by calling the result handler directly.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        viewer.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Ui.idle();
        assertTrue(Ui.texts(viewer.getWindow().getDecorView()).contains("Permission was Denied"));

        viewer.findViewById(R.id.wp_apply).performClick();
        assertEquals(3, shadowOf(viewer).getLastRequestedPermission().requestCode);
        // Without the grant, no system wallpaper has been set.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void setMakesTheImageTheDeviceWallpaperAtTheScreenSize() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperFullActivity viewer = loaded(viewer(new Wallpaper("Red", WallpaperServer.base + "red.png")));
        viewer.findViewById(R.id.wp_apply).performClick();
        Ui.until(() -> Ui.texts(viewer.getWindow().getDecorView()).contains("Wallpaper Set!"));
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The 100 by 50 image is scaled to a height of 1280 (640 dp at xhdpi), and 1280 / 50 =
        // 25.6 times 100 gives a width of 2560, keeping its 2:1 shape; the centre pixel stays
        // opaque red.
        assertEquals(2560, set.getWidth());
        assertEquals(1280, set.getHeight());
        assertEquals(0xFFFF0000, set.getPixel(1280, 640));
    }

    @Test
    public void cropBitmapKeepsTheWidthOfATallImageWhoseHeightFills() {
        // A 1:2 image is taller than the 9:16 target, and the result comes out at exactly the
        // target size.
        Bitmap tall = WallpaperFullActivity.cropBitmap(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals(1080, tall.getWidth());
        assertEquals(1920, tall.getHeight());
    }

    @Test
    public void setWallpaperIntentOpensTheRetryPageWhichFetchesAndOpensTheListInWallpaperMode() {
        // With the server failing, the set-wallpaper intent lands on the retry fragment, and a
        // dialog is also shown, which is dismissed so that the click below reaches the fragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
        Ui.idle();
        Fragment retry = activity.getSupportFragmentManager().findFragmentByTag("retry");
        assertTrue(retry.isAdded());
        ShadowDialog.getLatestDialog().dismiss();
        ((ViewGroup) retry.getView()).getChildAt(0).performClick();
        Ui.until(() -> activity.getSupportFragmentManager().findFragmentByTag("retry") != retry);
        assertNull(WallpaperCache.wallpapers);
        // Once the server succeeds, the second retry opens the wallpaper fragment in wallpaper
        // mode.
        server.failing = false;
        Fragment again = activity.getSupportFragmentManager().findFragmentByTag("retry");
        ((ViewGroup) again.getView()).getChildAt(0).performClick();
        Ui.until(() -> activity.getSupportFragmentManager().findFragmentByTag("wallpaper") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("wallpaper").isAdded());
        assertTrue(ThemeSettings.isWallpaperMode());

        // Back leaves wallpaper mode but stays on page 300 instead of finishing the activity.
        activity.onBackPressed();
        Ui.idle();
        assertFalse(ThemeSettings.isWallpaperMode());
        assertEquals(300L, activity.drawer.getCurrentSelection());
        assertEquals("Wallpaper", MainActivity.toolbar.getTitle().toString());
        assertFalse(activity.isFinishing());

        // A new set-wallpaper intent that arrives while offline shows the No Connection dialog.
        offline();
        activity.onNewIntent(new Intent(Intent.ACTION_SET_WALLPAPER));
        Ui.idle();
        noConnectionDialog();
    }

    @Test
    public void muzeiCommandSentAtStartFetchesTheManifestAndPublishesTheFirstWallpaperThenTheNext() {
        server.failing = false;
        // The app's start has already sent the command with id 1001; each start of ArtSource
        // publishes its next wallpaper into the muzei_ArtSource preferences, Blue first and then
        // Red along with its image URL.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(1001, command.getIntExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 0));
        SharedPreferences host = app.getSharedPreferences("muzei_ArtSource", 0);
        Robolectric.buildService(ArtSource.class, command).create().startCommand(0, 1);
        Ui.until(() -> "Blue".equals(host.getString("title", null)));
        Robolectric.buildService(ArtSource.class, command).create().startCommand(0, 2);
        Ui.until(() -> "Red".equals(host.getString("title", null)));
        assertEquals(WallpaperServer.base + "red.png", host.getString("imageUri", null));
    }
}
