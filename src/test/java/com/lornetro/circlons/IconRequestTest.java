/*
 * Robolectric tests for the icon request page. Each test installs fake launchable packages through
 * the shadow package manager and then opens the page from the drawer. The tests check which apps
 * the page lists and how a swipe drops one. They also check what the send action produces: a
 * chooser wrapping a mail intent, plus a zip written to disk. installLauncherApp must run for
 * every package before requestPage launches the activity, because the page builds its list from
 * what the package manager reports. Other tests cover a denied storage permission, a failed zip
 * and a device with no mail client.
 */
package com.lornetro.circlons;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornetro.circlons.fragment.IconRequestFragment;
import com.lornetro.circlons.fragment.wallpaper.IconRequestAdapter;
import com.lornetro.circlons.fragment.wallpaper.IconRequestItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IconRequestTest {

    /**
     * Registers a package as a launchable app: a PackageInfo carrying a non-localized label, a
     * single activity named packageName + ".Main", and a MAIN/LAUNCHER filter on that activity so
     * launcher queries return it. The icon is a ColorDrawable built from the label's hash, with
     * 0xFF000000 OR-ed in so the alpha byte is always opaque.
     */
    private static void installLauncherApp(String label, String packageName) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager shadow = shadowOf(pm);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadow.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadow.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadow.addIntentFilterForActivity(main, launcher);
        shadow.setApplicationIcon(packageName, new ColorDrawable(0xFF000000 | label.hashCode()));
    }

    /**
     * Installs four packages out of alphabetical order, then selects drawer id 600, the icon
     * request page. The first test expects the listing sorted by label, so this install order lets
     * it catch an unsorted list.
     */
    private static MainActivity requestPage() {
        installLauncherApp("Gamma", "com.gamma");
        installLauncherApp("Alpha", "com.alpha");
        installLauncherApp("WhatsApp", "com.whatsapp");
        installLauncherApp("Beta", "com.beta");
        MainActivity activity = MainActivityTest.launch();
        MainActivityTest.select(activity, 600);
        return activity;
    }

    /**
     * Keeps adapter order, so a comparison checks both which items are present and their order.
     */
    private static List<String> titles(IconRequestAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (IconRequestItem item : adapter.items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void requestListsUncoveredAppsAndSendsTheLeftOnesZipped() throws Exception {
        // Storage write access is granted before launch so the list can load; the
        // denied-permission test below shows the spinner hidden and the list left empty otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = requestPage();
        IconRequestFragment fragment = (IconRequestFragment) activity.getSupportFragmentManager().findFragmentByTag("iconrequest");
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        IconRequestAdapter adapter = (IconRequestAdapter) list.getAdapter();
        // The list is filled asynchronously, so wait until it has rows before asserting on them.
        Ui.until(() -> adapter.getItemCount() > 0);
        // Four packages were installed but only three are listed, sorted by label; com.whatsapp is
        // not among them.
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles(adapter));
        assertEquals(View.GONE, activity.findViewById(R.id.base_progressSpinner).getVisibility());
        assertTrue(Ui.texts(activity.getWindow().getDecorView()).contains("Swipe away icons you would not like to send"));
        Menu menu = MainActivity.toolbar.getMenu();
        // Preparing the options panel makes the page populate the toolbar menu; its single item is
        // the send action clicked below.
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertEquals(1, menu.size());

        // ItemTouchHelper keeps its callback in a private field, so reflection reads it from
        // whichever item decoration is the helper. Calling onSwiped directly skips simulating a
        // drag gesture. If no helper were attached, swipe would stay null and the next line would
        // throw.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback swipe = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                swipe = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        // Position 1 of the sorted list is "Beta"; swiping it left removes it from the adapter,
        // leaving Alpha and Gamma.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        Ui.idle();
        assertEquals(List.of("Alpha", "Gamma"), titles(adapter));

        // Send runs in the background behind an "Icon Request" dialog; by the time an activity
        // start is recorded the dialog is no longer showing.
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        Ui.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Icon Request", dialog.getTitleView().getText().toString());
        assertFalse(dialog.isShowing());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT, so the address, body and
        // attachment are read from that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"circlons@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Each app appears in the body as its label, then package/class of its launcher activity,
        // each followed by a newline. The app's own package never appears in the body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Alpha\ncom.alpha/com.alpha.Main\n"));
        assertFalse(mail.getStringExtra(Intent.EXTRA_TEXT).contains("com.lornetro.circlons"));
        // The attachment is named from the device and release, for example device "generic" on
        // release "8.1" gives generic-8.1.zip in the request directory.
        File zip = new File(IconRequestFragment.iconRequestDirPath, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        assertEquals(Uri.fromFile(zip), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // A TreeMap sorts entry names, so the key comparison does not depend on the order entries
        // are stored in the zip.
        Map<String, String> entries = new TreeMap<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                entries.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes(), "UTF-8"));
            }
        }
        // One PNG per remaining app, named by its lowercased label, plus appfilter.xml; the swiped
        // Beta leaves no icon and no appfilter line.
        assertEquals(List.of("files/alpha.png", "files/appfilter.xml", "files/gamma.png"),
                new ArrayList<>(entries.keySet()));
        String appfilter = entries.get("files/appfilter.xml");
        // appfilter maps each component to a drawable name matching its PNG file name.
        assertTrue(appfilter.contains("<item component=\"ComponentInfo{com.gamma/com.gamma.Main}\" drawable=\"gamma\"/>"));
        assertFalse(appfilter.contains("com.beta"));
    }

    @Test
    public void deniedPermissionStopsTheListAndSaysSo() {
        // No permission is granted here, so the page asks for it with request code 2. The support
        // library packs a fragment index above the low 16 bits of the code, so the mask keeps only
        // the page's own code.
        MainActivity activity = requestPage();
        IconRequestFragment fragment = (IconRequestFragment) activity.getSupportFragmentManager().findFragmentByTag("iconrequest");
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);
        // A denial is fed straight to the fragment. It leaves the spinner INVISIBLE rather than
        // GONE, shows a message with a Dismiss action, and keeps the list empty.
        fragment.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Ui.idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.base_progressSpinner).getVisibility());
        List<String> screen = Ui.texts(activity.getWindow().getDecorView());
        assertTrue(screen.contains("Permission was Denied"));
        assertTrue(screen.contains("Dismiss"));
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void zipOfAnUnreadableFolderFailsAndNoMailAppIsReported() {
        MainActivity activity = requestPage();
        IconRequestFragment fragment = (IconRequestFragment) activity.getSupportFragmentManager().findFragmentByTag("iconrequest");
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.zip");
        // A missing source folder makes zipDirectory return false and leaves no file at the
        // destination.
        assertFalse(fragment.zipDirectory("/no/such/folder", dest.getPath()));
        assertFalse(dest.exists());

        // With activity checking on, startActivity fails when nothing resolves the intent. With no
        // mail app installed, sendRequest then reports that in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.sendRequest(new StringBuilder("request"));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
