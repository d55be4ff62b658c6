/*
 * Routes drawer clicks in MainActivity to fragments, activities or dialogs by the clicked item's
 * identifier, after recording it as the selected drawer id. If the wallpaper screen left the
 * shared theme-changed flag set, it first pops the back stack and restores the toolbar, status bar
 * and navigation bar colors. Wallpapers open only when there is a connection and the shared
 * wallpaper list is filled; otherwise a no-connection dialog appears. Icons open at once if their
 * loaded flag is set; otherwise a loading screen shows and the icons open two seconds later.
 */
package com.lornetro.circlons;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornetro.circlons.fragment.ContactFragment;
import com.lornetro.circlons.fragment.HelpFragment;
import com.lornetro.circlons.fragment.HomeFragment;
import com.lornetro.circlons.fragment.IconRequestFragment;
import com.lornetro.circlons.fragment.IconsFragment;
import com.lornetro.circlons.fragment.LauncherFragment;
import com.lornetro.circlons.fragment.WallpaperFragment;
import com.lornetro.circlons.util.theme.ThemeSettings;
import com.lornetro.circlons.wallpaper.core.LoadingFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

final class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {

    final MainActivity mainActivity;

    DrawerItemClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // Only the reselect branch sets this to true; every other click, including a null item,
        // returns false.
        boolean handled = false;
        if (drawerItem != null) {
            // Selecting the current item again only closes the drawer
            if (mainActivity.selectedDrawerId == drawerItem.getIdentifier() & mainActivity.selectedDrawerId != Constants.ICONS_ITEM_ID & mainActivity.selectedDrawerId < 500) {
                mainActivity.drawer.closeDrawer();
                handled = true;
            } else {
                // This is written before acting, so the next click compares against this item even
                // when the action opens another activity or only shows a dialog.
                mainActivity.selectedDrawerId = drawerItem.getIdentifier();

                // Restore the bar colors after the full screen wallpaper changed them
                if (ThemeSettings.isThemeChanged()) {
                    // Pops one back stack entry and clears the flag, so this restore runs once per
                    // setting of the flag.
                    mainActivity.fragmentManager.popBackStack();
                    ThemeSettings.setThemeChanged(false);
                    MainActivity.toolbar.setBackgroundColor(mainActivity.getResources().getColor(R.color.actionbar_bg));

                    // KitKat and older tint the bars through a SystemBarTintManager. Newer
                    // releases draw the system bar backgrounds themselves, and the status color is
                    // set on the drawer layout.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        com.readystatesoftware.systembartint.SystemBarTintManager tinter = new com.readystatesoftware.systembartint.SystemBarTintManager(mainActivity);
                        tinter.setStatusBarTintEnabled(true);
                        tinter.setNavigationBarTintEnabled(true);
                        tinter.setStatusBarTintResource(R.color.statusbar_bg);
                        tinter.setNavigationBarTintResource(R.color.navbar_bg);
                    } else {
                        Window window = MainActivity.activity.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        mainActivity.drawer.getDrawerLayout().setStatusBarBackgroundColor(mainActivity.getResources().getColor(R.color.statusbar_bg));
                        window.setNavigationBarColor(mainActivity.getResources().getColor(R.color.navbar_bg));
                    }
                }

                if (drawerItem.getIdentifier() == 100) {
                    mainActivity.showFragment(new HomeFragment(), "HomeFrag", mainActivity.getString(R.string.drawer_home));
                } else if (drawerItem.getIdentifier() == 200) {
                    mainActivity.showFragment(new LauncherFragment(), "LauncherFrag", mainActivity.getString(R.string.drawer_apply));
                } else if (drawerItem.getIdentifier() == 300) {
                    // The list is filled by WallpaperListCallback on a successful answer, so a
                    // click before that answer shows the no-connection dialog even when online.
                    if (com.lornetro.circlons.wallpaper.core.ConnectionCheck.isConnected(mainActivity)
                            && com.lornetro.circlons.wallpaper.core.WallpaperCache.wallpapers != null) {
                        Fragment wallpaperFrag = new WallpaperFragment();
                        Bundle wallpaperData = new Bundle();
                        mainActivity.wallpapers = com.lornetro.circlons.wallpaper.core.WallpaperCache.wallpapers;
                        // Takes the first entry, so the list must hold at least one item; that
                        // entry's wallpaperList is what the fragment receives.
                        mainActivity.selectedWallpaper = mainActivity.wallpapers.get(0);

                        // set our list as a property of this fragment
                        wallpaperData.putSerializable("WallpaperFrag_data", mainActivity.selectedWallpaper.wallpaperList);
                        wallpaperFrag.setArguments(wallpaperData);

                        mainActivity.showFragment(wallpaperFrag, "wallpaper", mainActivity.getString(R.string.drawer_wallpapers));
                    } else {
                        // The only button, handled by NoConnectionApplyCallback, logs an analytics
                        // event when analytics are enabled, then dismisses the dialog.
                        new MaterialDialog.Builder(mainActivity)
                                .title(mainActivity.getString(R.string.noconnection))
                                .content(mainActivity.getString(R.string.noconnection_msg))
                                .positiveText("Okay")
                                .positiveColor(mainActivity.getResources().getColor(R.color.theme))
                                .callback(new NoConnectionApplyCallback(this))
                                .theme(mainActivity.getDialogTheme())
                                .build().show();
                    }
                } else if (drawerItem.getIdentifier() == Constants.ICONS_ITEM_ID) {
                    // The flag is read only here; the runnable posted below opens the icons after
                    // 2000 ms without checking it again.
                    if (com.lornetro.circlons.fragment.flags.IconsLoadedFlag.loaded) {
                        mainActivity.showFragment(new IconsFragment(), "IconsFrag", mainActivity.getString(R.string.drawer_icons));
                    } else {
                        mainActivity.showFragment(new LoadingFragment(), "loading", "Loading");
                        mainActivity.handler.postDelayed(new OpenIconsFragmentRunnable(this), 2000);
                    }
                } else if (drawerItem.getIdentifier() == 500) {
                    Intent integrationIntent = new Intent(mainActivity, SettingsActivity.class);
                    mainActivity.startActivity(integrationIntent);

                } else if (drawerItem.getIdentifier() == 600) {
                    mainActivity.showFragment(new IconRequestFragment(), "iconrequest", mainActivity.getString(R.string.drawer_request));
                } else if (drawerItem.getIdentifier() == 601) {
                    mainActivity.showFragment(new ContactFragment(), "ContactFrag", mainActivity.getString(R.string.drawer_contact));
                } else if (drawerItem.getIdentifier() == 602) {
                    // The link comes from a string resource; when no app can open it, the click
                    // shows a toast instead of throwing.
                    Intent i_gp = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(mainActivity.getString(R.string.app_gplus)));
                    try {
                        mainActivity.startActivity(i_gp);
                    } catch (ActivityNotFoundException anf) {
                        Toast.makeText(mainActivity, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
                    }
                } else if (drawerItem.getIdentifier() == 603) {
                    mainActivity.showFragment(new HelpFragment(), "help", mainActivity.getString(R.string.drawer_help));
                } else if (drawerItem.getIdentifier() == 604) {
                    mainActivity.showChangelog(true);
                }
            }
        }
        return handled;
    }
}
