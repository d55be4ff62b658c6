/*
 * Shows a two-column grid with one card per launcher, built from three tables that share one
 * index. Installation is checked once, when the view is created, and stored in each card's item,
 * so a launcher installed later only shows up after the view is rebuilt. The fragment is the
 * adapter's click listener, and onItemClick chooses between a store page, a launcher-specific
 * apply intent and a plain launch of the app.
 */
package com.lornetro.circlons.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lornetro.circlons.R;
import com.lornetro.circlons.fragment.wallpaper.LauncherAdapter;
import com.lornetro.circlons.fragment.wallpaper.LauncherItem;
import com.lornetro.circlons.fragment.wallpaper.OnLauncherClickListener;

/**
 * Fragment for the Apply section: one card per launcher. Tapping an installed launcher sends it
 * that launcher's own apply-icon-pack intent; tapping one that is not installed opens its store
 * page.
 */
public final class LauncherFragment extends Fragment implements OnLauncherClickListener {
    /**
     * Index i of titles, icons and launchers describes the same launcher. All three arrays must
     * keep the same length and order, because onCreateView walks them with one index.
     */
    private static final int[] titles = {R.string.applyaction, R.string.applyadw, R.string.applyapex,
            R.string.applyaviate, R.string.applycyanogen, R.string.applygo, R.string.applykk,
            R.string.applylucid, R.string.applynext, R.string.applynine, R.string.applynova,
            R.string.applysolo, R.string.applysmart, R.string.applytsf, R.string.applyunicon,
            R.string.applyholo};
    private static final int[] icons = {R.drawable.ic_launcher_action, R.drawable.ic_launcher_adw,
            R.drawable.ic_launcher_apex, R.drawable.ic_launcher_aviate, R.drawable.ic_launcher_cyanogen,
            R.drawable.ic_launcher_go, R.drawable.ic_launcher_kk, R.drawable.ic_launcher_lucid,
            R.drawable.ic_launcher_next, R.drawable.ic_launcher_nine, R.drawable.ic_launcher_nova,
            R.drawable.ic_launcher_solo, R.drawable.ic_launcher_smart, R.drawable.ic_launcher_tsf,
            R.drawable.ic_launcher_unicon, R.drawable.ic_launcher_holo};
    /**
     * Package, apply action and the extra that carries this icon pack's package name, in the
     * order of titles. A null action opens the launcher itself.
     */
    private static final String[][] launchers = {
            {"com.actionlauncher.playstore", null, "apply_icon_pack"},
            {"org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME"},
            {"com.anddoes.launcher", "com.anddoes.launcher.SET_THEME", "com.anddoes.launcher.THEME_PACKAGE_NAME"},
            {"com.tul.aviate", "com.tul.aviate.SET_THEME", "THEME_PACKAGE"},
            {"org.cyanogenmod.theme.chooser", null, "pkgName"},
            {"com.gau.go.launcherex", "com.gau.go.launcherex.MyThemes.mythemeaction", "pkgname"},
            {"com.kk.launcher", "com.kk.launcher.APPLY_ICON_THEME", "com.kk.launcher.theme.EXTRA_PKG"},
            {"com.powerpoint45.launcher", "com.powerpoint45.action.APPLY_THEME", "icontheme"},
            {"com.gtp.nextlauncher", null, null},
            {"com.gridappsinc.launcher", "com.gridappsinc.launcher.action.THEME", "iconpkg"},
            {"com.teslacoilsw.launcher", "com.teslacoilsw.launcher.APPLY_ICON_THEME", "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"},
            {"home.solo.launcher.free", "home.solo.launcher.free.APPLY_THEME", "EXTRA_PACKAGENAME"},
            {"ginlemon.flowerfree", "ginlemon.smartlauncher.setGSLICONPACK", "package"},
            {"com.tsf.shell", null, null},
            {"sg.ruqqq.IconThemer", null, null},
            {"com.mobint.hololauncher", "com.mobint.hololauncher.SET_THEME", "com.mobint.hololauncher.THEME_PACKAGE_NAME"}};

    LauncherAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new LauncherAdapter(getActivity());
        for (int i = 0; i < launchers.length; i++) {
            // A card's position in adapter.launchers equals its row in launchers, and onItemClick
            // relies on that.
            adapter.launchers.add(new LauncherItem(getString(titles[i]), icons[i], isInstalled(launchers[i][0])));
        }
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * PackageManager throws NameNotFoundException for a package that is not installed, and that
     * exception is the false answer.
     */
    private boolean isInstalled(String packageName) {
        try {
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions are ignored rather than used as an index into the table.
        if (position < 0) {
            return;
        }
        String[] launcher = launchers[position];
        Intent intent;
        // Uses the installed state recorded when the view was created; the package manager is not
        // asked again here.
        if (!adapter.launchers.get(position).installed) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + launcher[0]));
        } else {
            // Nova has an action, so it gets new
            // Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME"); Next has none, so its own
            // launch intent is used.
            intent = launcher[1] == null
                    ? getActivity().getPackageManager().getLaunchIntentForPackage(launcher[0])
                    : new Intent(launcher[1]);
            // getLaunchIntentForPackage returns null when the package has no launchable activity;
            // a main-action intent limited to that package is used instead.
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).setPackage(launcher[0]);
            }
            // The extra holds this app's package name under the key each launcher expects, such as
            // "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE" for Nova; rows with a null key
            // get no extra.
            if (launcher[2] != null) {
                intent.putExtra(launcher[2], getActivity().getPackageName());
            }
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Also covers a store link on a device with nothing that opens market: URIs.
            Toast.makeText(getActivity(), "Cannot open " + adapter.launchers.get(position).title, Toast.LENGTH_SHORT).show();
        }
    }
}
