/*
 * Hosts the app's single content container and navigation drawer, and swaps fragments into that
 * container in response to drawer taps, incoming intents and the back button. onCreate applies the
 * theme, builds the toolbar and drawer, shows the home fragment on a fresh start and then passes
 * the launch intent to handleIntent, which onNewIntent also calls for later intents. showFragment
 * is the shared path for replacing the container content and setting the title. onBackPressed
 * unwinds the wallpaper view or returns to the home item. State is shared with other classes
 * through the public static toolbar, action bar and activity fields and through the
 * wallpaper-mode, icons-loaded and shortcut-mode flags. The two IconRequestHost methods first show
 * the request dialog and later dismiss it and hand the request to an email app.
 */
package com.lornetro.circlons;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.c.a.b.f_2;
import com.crashlytics.android.Crashlytics;
import com.lornetro.circlons.dialog.IconRequestDialog;
import com.lornetro.circlons.fragment.HomeFragment;
import com.lornetro.circlons.fragment.IconRequestFragment;
import com.lornetro.circlons.fragment.IconRequestHost;
import com.lornetro.circlons.fragment.IconsFragment;
import com.lornetro.circlons.fragment.WallpaperFragment;
import com.lornetro.circlons.fragment.flags.IconsLoadedFlag;
import com.lornetro.circlons.fragment.flags.ShortcutModeFlag;
import com.lornetro.circlons.icons.core.ShortcutHelper;
import com.lornetro.circlons.util.AppUtils;
import com.lornetro.circlons.util.PrefUtils;
import com.lornetro.circlons.util.ThemeUtils;
import com.lornetro.circlons.util.theme.ThemeSettings;
import com.lornetro.circlons.wallpaper.core.ConnectionCheck;
import com.lornetro.circlons.wallpaper.core.LoadingFragment;
import com.lornetro.circlons.wallpaper.core.RetryFragment;
import com.lornetro.circlons.wallpaper.core.WallpaperCache;
import com.lornetro.circlons.wallpaper.core.WallpaperItem;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;

/**
 * <br></br>
 * This is the main activity of the app.<br></br>
 * Handles all the UI processing to display the relevant fragments inside.<br></br>
 *
 */
public class MainActivity extends AppCompatActivity implements IconRequestHost {
    /**
     * selectedWallpaperKey stores the single selected wallpaper. stateSelectedKey stores the
     * selected drawer item id.
     */
    private final String tag = "MainActivity", selectedWallpaperKey = "list_cache", stateSelectedKey = "state_selected";
    /**
     * Fetched once, when the activity object is constructed, and reused by onCreate, onBackPressed
     * and the request dialog methods; showFragment asks for the manager again instead.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Created with no explicit looper, so it posts to the thread that constructs the activity;
     * handleIntent uses it to delay ShowIconsRunnable.
     */
    Handler handler = new Handler();
    final f_2 imageLoader = f_2.a();

    /**
     * Static, so onCreate overwrites these on every creation and they refer to the most recently
     * created activity's toolbar and action bar.
     */
    public static Toolbar toolbar;
    public static ActionBar actionBar;

    Boolean changelogPending = false;
    /**
     * Both are set to true by showFragment; expandAppBar then decides whether the app bar is
     * expanded.
     */
    boolean expandAppBar = false, fragmentPending = false;

    DrawerLayout drawerLayout;

    CoordinatorLayout coordinatorLayout;

    AppBarLayout appBarLayout;

    LayoutTransition layoutTransition;

    //Current activity instance
    public static Activity activity;

    //Drawer
    public Drawer drawer = null;
    private AccountHeader accountHeader = null;
    Drawer.OnDrawerItemClickListener drawerListener = new DrawerItemClickListener(this);
    /**
     * Identifier of the selected drawer item; it starts at 100, the home item, and is written to
     * and read back from the saved state.
     */
    Long selectedDrawerId = 100L;

    //WallpaperFrag
    public ArrayList<WallpaperItem> wallpapers;
    /**
     * Set in handleIntent to the first cached wallpaper entry and saved in onSaveInstanceState, so
     * onCreate can read it back after recreation.
     */
    public WallpaperItem selectedWallpaper;

    /**
     * Function to initialize the activity
     * it initializes the theme, transition layout, toolbar, drawer and callbacks
     *
     * @param savedInstanceState
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any theme resource value other than 0 stores type 1, so the stored type is always 0 or
        // 1.
        if(getResources().getInteger(R.integer.themetype)==0) {
            ThemeUtils.setThemeType(this, 0);
        }else {
            ThemeUtils.setThemeType(this, 1);
        }
        // Runs before super.onCreate and setContentView, so whatever it changes is in place before
        // the layout is inflated.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // Assigned before the drawer is built because the KitKat branch further down finds the
        // content view through this static field.
        MainActivity.activity = this;
        setContentView(R.layout.activity_main);

        if(AppUtils.isAnalyticsEnabled(this)) {
            // Get tracker.
            final Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(TrackerName.APP);
            mTracker.setScreenName(this.tag);
        }

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        appBarLayout = (AppBarLayout) this.findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Retrieving actionbar
        actionBar = getSupportActionBar();
        // Attached to the app bar so changes to its children, such as showFragment expanding it,
        // are animated.
        layoutTransition = new LayoutTransition();
        appBarLayout.setLayoutTransition(layoutTransition);

        // On KitKat and older the status and navigation bars are made translucent and then tinted
        // with the app's colors through the tint helper.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Theme status bar
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.setAttributes(winParams);
            com.readystatesoftware.systembartint.SystemBarTintManager tinter = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tinter.setStatusBarTintEnabled(true);
            tinter.setNavigationBarTintEnabled(true);
            tinter.setStatusBarTintResource(R.color.statusbar_bg);
            tinter.setNavigationBarTintResource(R.color.navbar_bg);
        }

        // Reads the same theme resource as above, so the slider background is the light color for
        // 0 and the dark color for every other value.
        int navSelection = (getResources().getInteger(R.integer.themetype) == 0) ? R.color.navigation_background_light : R.color.navigation_background_dark;

        ProfileDrawerItem accountProfile = new ProfileDrawerItem()
                .withName(getResources().getString(R.string.app_name));

        // Creating account header to display in drawer
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withSelectionListEnabledForSingleProfile(false)
                .withHeaderBackground(getResources().getDrawable(R.drawable.app_drawer_header))
                .addProfiles(accountProfile)
                .withProfileImagesVisible(false)
                .withSavedInstance(savedInstanceState)
                .withCloseDrawerOnProfileListClick(false)
                .withResetDrawerOnProfileListClick(false)
                .withPaddingBelowHeader(false)
                .withDividerBelowHeader(true)
                .build();


        // The identifiers matter elsewhere: onBackPressed selects 100 for home and 300 for
        // wallpapers, and the items built with withSelectable(false) do not take the highlight
        // when tapped, so the previous selection stays marked.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withActionBarDrawerToggleAnimated(true)
                .withActionBarDrawerToggle(true)
                .withAccountHeader(accountHeader)
                .withSliderBackgroundColorRes(navSelection)
                .addDrawerItems(new IDrawerItem[]{
                        new PrimaryDrawerItem().withName(R.string.drawer_home).withIcon(R.drawable.app_ic_slide_home_dark).withIconTintingEnabled(true).withIdentifier(100L).withSelectable(true),
                        new PrimaryDrawerItem().withName(R.string.drawer_apply).withIcon(R.drawable.app_ic_slide_apply_dark).withIconTintingEnabled(true).withIdentifier(200L).withSelectable(true),
                        new PrimaryDrawerItem().withName(R.string.drawer_wallpapers).withIcon(R.drawable.app_ic_slide_wallpaper_dark).withIconTintingEnabled(true).withIdentifier(300L).withSelectable(true),
                        new PrimaryDrawerItem().withName(R.string.drawer_icons).withIcon(R.drawable.app_ic_slide_icons_dark).withIconTintingEnabled(true).withIdentifier(Constants.ICONS_ITEM_ID).withSelectable(true),
                        new PrimaryDrawerItem().withName(R.string.drawer_settings).withIcon(R.drawable.app_ic_slide_settings_dark).withIconTintingEnabled(true).withIdentifier(500L).withSelectable(false),
                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withName(R.string.drawer_request).withIdentifier(600L).withSelectable(true),
                        new SecondaryDrawerItem().withName(R.string.drawer_contact).withIdentifier(601L).withSelectable(true),
                        new SecondaryDrawerItem().withName(R.string.drawer_gplus).withIdentifier(602L).withSelectable(false),
                        new SecondaryDrawerItem().withName(R.string.drawer_help).withIdentifier(603L).withSelectable(true),
                        new SecondaryDrawerItem().withName(R.string.drawer_changelog).withIdentifier(604L).withSelectable(false)
                })
                .withOnDrawerListener(new MainDrawerCallback(this))
                .withOnDrawerItemClickListener(drawerListener)
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .build();

        //If below 5.0, let the content fit the system windows
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Only on KitKat and older, where the bars were made translucent above, so the content
            // is padded to sit clear of them.
            activity.findViewById(R.id.main_content).setFitsSystemWindows(true);
        }

        drawerLayout = drawer.getDrawerLayout();
        // A changelog resource of 0 calls showChangelog(false), which still shows a dialog only
        // when the stored changelog count is 0.
        if (this.getResources().getInteger(R.integer.changelog) == 0) {
            showChangelog(false);
        }
        // On a fresh start the home fragment is added; on recreation the fragment manager restores
        // the container itself, so only the saved wallpaper is read back.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.container, new HomeFragment(), "HomeFrag").commit();
        } else {
            selectedWallpaper = (WallpaperItem) savedInstanceState.get(selectedWallpaperKey);
        }
        // Runs after the home fragment is committed, so an action handled here replaces it with
        // the wallpaper or icon fragment.
        handleIntent(getIntent());
    }

    /**
     * Saves the cached wallpaper and the selected drawer item to the bundle
     *
     * @param savedInstanceState
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The wallpaper is written only when one is selected; onCreate then gets null back for the
        // missing key.
        if (this.selectedWallpaper != null) {
            savedInstanceState.putSerializable(this.selectedWallpaperKey, selectedWallpaper);
        }
        // The drawer id is always saved, so onRestoreInstanceState normally finds it.
        savedInstanceState.putLong(stateSelectedKey, selectedDrawerId);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is missing the default 0 is used, which matches no drawer identifier.
        selectedDrawerId = savedInstanceState.getLong(stateSelectedKey, 0);
        // Passing false selects the item without calling the click listener, so no fragment is
        // swapped on restore.
        drawer.setSelection(selectedDrawerId, false);
    }

    /**
     * Replaces the container content with the given fragment under the given tag, expands the app
     * bar and sets the action bar title. A failing commit is printed and, when analytics are on,
     * logged instead of being thrown.
     */
    public final void showFragment(Fragment fragment, String tag, String title) {
        final FragmentTransaction supportFragmentManager = MainActivity.super.getSupportFragmentManager().beginTransaction();
        this.expandAppBar = true;
        this.fragmentPending = true;
        supportFragmentManager.replace(R.id.container, fragment, tag);
        // Only the "wallpaperfull" tag, compared ignoring case, is added to the back stack before
        // the commit.
        if (tag.equalsIgnoreCase("wallpaperfull")) {
            supportFragmentManager.addToBackStack(tag);
        }
        try {
            supportFragmentManager.commit();
        } catch (Exception e) {
            e.printStackTrace();
            if(AppUtils.isAnalyticsEnabled(this)) {
                Crashlytics.logException(e);
            }
        }

        // expandAppBar was set to true at the top of this method, so the bar is expanded here
        // without animation.
        if (this.expandAppBar) {
            this.appBarLayout.setExpanded(true, false);
        } else {
            this.appBarLayout.setExpanded(false, true);
        }
        actionBar.setTitle(title);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(AppUtils.isAnalyticsEnabled(this)) {
            // Get tracker.
            final Tracker startTaskTracker = AnalyticsTrackers.getInstance().getTracker(TrackerName.APP);
            startTaskTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("UX")
                    .setAction("open")
                    .setLabel(this.tag)
                    .build());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Handles three kinds of intent. A search-result view reads the icon from the suggestion row
     * and either makes a shortcut or shows it in a dialog. A set-wallpaper request opens the
     * wallpaper list or a retry or no-connection screen. A pick or launcher-theme action opens the
     * icon grid.
     */
    public void handleIntent(Intent intent) {
        String intentAction = intent.getAction();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // Queries the content URI carried by the search result; the row's
            // SUGGEST_COLUMN_ICON_1 value is used as a drawable resource id.
            Cursor cursor = managedQuery(intent.getData(), null, null, null, null);
            // In shortcut mode the icon is turned into a shortcut, and a null cursor is skipped.
            if (ShortcutModeFlag.shortcutMode) {
                if (cursor != null) {
                    cursor.moveToFirst();
                    int shortcutIconId = cursor.getInt(cursor
                            .getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    ShortcutHelper.createShortcut(this, shortcutIconId);
                }
            } else {
                // A null cursor, an empty row or a missing icon column throws here, and the catch
                // only shows a toast.
                try {
                    cursor.moveToFirst();
                    Integer resId = cursor
                            .getInt(cursor
                                    .getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    String name = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
                    MaterialDialog dialog = new MaterialDialog.Builder(this)
                            .customView(R.layout.dialog_icon, false)
                            .theme(getDialogTheme())
                            .positiveText("Close")
                            .callback(new DismissDialogCallback(this))
                            .build();

                    View dView = dialog.getCustomView();
                    TextView dText = (TextView) dView.findViewById(R.id.icon_name);
                    ImageView dImg = (ImageView) dView.findViewById(R.id.icon);
                    dText.setText(name);
                    dImg.setImageResource(resId);
                    dialog.show();
                } catch (Exception e) {
                    Toast.makeText(this, "No name for this icon!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Wallpaper mode is cleared for every intent and set again only when the wallpaper
        // fragment is actually shown below.
        ThemeSettings.setWallpaperMode(false);
        if (intentAction != null) {
            // The action is compared ignoring case; this check and the pick check below match
            // different strings, so at most one of them runs.
            if (intentAction.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER)) {
                //Check for connection
                if (!ConnectionCheck.isConnected(this)) {
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.noconnection))
                            .content(getString(R.string.noconnection_msg))
                            .positiveText("Okay")
                            .positiveColor(this.getResources().getColor(R.color.theme))
                            .callback(new NoConnectionWallpaperCallback(this))
                            .theme(getDialogTheme())
                            .build()
                            .show();
                } else {
                    //If there is no wallpaper cache then retry
                    if (WallpaperCache.wallpapers == null) {
                        // With no cached wallpaper list the retry screen is shown instead.
                        showFragment(new RetryFragment(), "retry", "Retry");
                    } else {
                        ThemeSettings.setWallpaperMode(true);
                        Fragment nFragment = new WallpaperFragment();
                        Bundle arguments = new Bundle();
                        wallpapers = WallpaperCache.wallpapers;
                        // The first cached entry is taken, and its wallpaperList becomes the
                        // fragment's argument under WallpaperFrag_data.
                        selectedWallpaper = wallpapers.get(0);
                        arguments.putSerializable("WallpaperFrag_data", selectedWallpaper.wallpaperList);
                        nFragment.setArguments(arguments);
                        MainActivity.this.showFragment(nFragment, "wallpaper", this.getString(R.string.drawer_wallpapers));
                    }

                }
            }
            if (intentAction.equalsIgnoreCase(Intent.ACTION_GET_CONTENT) ||
                    intentAction.equalsIgnoreCase(Intent.ACTION_PICK) ||
                    intentAction.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON") ||
                    intentAction.equalsIgnoreCase("com.novalauncher.THEME")) {
                // If the icons are not loaded yet, a loading screen is shown and ShowIconsRunnable
                // is posted to run 2000 ms later.
                if (!IconsLoadedFlag.loaded) {
                    showFragment(new LoadingFragment(), "loading", "Loading");
                    handler.postDelayed(new ShowIconsRunnable(this), 2000);
                } else {
                    showFragment(new IconsFragment(), "IconsFrag", this.getString(R.string.drawer_icons));
                    setTitle(getResources().getString(R.string.icon_title));
                    // Selects the icons item without calling the click listener, because the icons
                    // fragment has already been shown.
                    drawer.setSelection(Constants.ICONS_ITEM_ID, false);
                    // Pick requests switch on shortcut mode, so later ACTION_VIEW search results
                    // are turned into shortcuts instead of shown in a dialog.
                    ShortcutModeFlag.setShortcutMode(true);
                }
            }
        }
    }

    /**
     * Stored theme type 0 gives the light dialog theme and any other value gives the dark one.
     */
    final Theme getDialogTheme(){
        return ThemeUtils.getThemeType(this) == 0 ? Theme.LIGHT : Theme.DARK;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is applied again on every resume, not only on creation.
        ThemeUtils.applyTheme(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBackPressed() {
        // Checks are made in order: an open drawer is closed first, then wallpaper mode is left,
        // then any non-home item returns to home, and only on home does the default back action
        // run.
        if (this.drawer.isDrawerOpen()) {
            this.drawer.closeDrawer();
            return;
        }
        if (ThemeSettings.isWallpaperMode()) {
            // Pops the back stack entry that showFragment adds for the "wallpaperfull" tag, then
            // restores the toolbar and system bar colors.
            fragmentManager.popBackStack();
            toolbar.setBackgroundColor(getResources().getColor(R.color.actionbar_bg));
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // Theme status bar
                com.readystatesoftware.systembartint.SystemBarTintManager tinter = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                tinter.setStatusBarTintEnabled(true);
                tinter.setNavigationBarTintEnabled(true);
                tinter.setStatusBarTintResource(R.color.statusbar_bg);
                tinter.setNavigationBarTintResource(R.color.navbar_bg);
            } else {
                //Restore status bar and navigation bar colors
                Window window = MainActivity.activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                drawer.getDrawerLayout().setStatusBarBackgroundColor(getResources().getColor(R.color.statusbar_bg));
                window.setNavigationBarColor(this.getResources().getColor(R.color.navbar_bg));
            }
            ThemeSettings.setWallpaperMode(false);
            toolbar.setTitle("Wallpaper");
            // Selects the wallpapers item (300) without calling the listener, to match the screen
            // now showing.
            drawer.setSelection(300L, false);
        } else if (drawer.getCurrentSelection() != 100L) {
            // Passing true calls the drawer click listener as if Home (100) were tapped, so the
            // listener carries out the switch to home.
            drawer.setSelection(100L, true);
            toolbar.setTitle("Home");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the changelog in a dialog whose WebView loads the light or dark HTML asset that
     * matches the stored theme type. The drawer path always shows it; a stored changelog count of
     * 0 also shows it, without closing on an outside touch.
     */
    void showChangelog(Boolean fromDrawer) {
        int versionCode;
        //Shared preferences file name
        String fileName = getResources().getString(R.string.theme_title);
        //Get shared preferences current changelog version that the user has been shown.
        SharedPreferences prefs = getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The count is read through PrefUtils from the preferences file named after the
        // theme_title string.
        versionCode =  PrefUtils.readChangelogCount(this, prefs);
        if (fromDrawer) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("Changelog")
                    .customView(R.layout.dialog_changelog, false)
                    .positiveText("Close")
                    .theme(getDialogTheme())
                    .build();

            View dView = dialog.getCustomView();
            WebView webview = (WebView) dView.findViewById(R.id.webview);
            int themeId = ThemeUtils.getThemeType(this);
            webview.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (themeId == 0) {
                webview.loadUrl("file:///android_asset/changelog_light.html");
            } else {
                webview.loadUrl("file:///android_asset/changelog_dark.html");
            }
            dialog.show();
        }

        // Checked separately from fromDrawer, so both conditions are evaluated on every call.
        if (versionCode == 0) {
            imageLoader.e();
            imageLoader.c();
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("Changelog")
                    .customView(R.layout.dialog_changelog, false)
                    .positiveText("Close")
                    .canceledOnTouchOutside(false)
                    .theme(getDialogTheme())
                    .build();

            View dView = dialog.getCustomView();
            WebView webview = (WebView) dView.findViewById(R.id.webview);
            int themeId = ThemeUtils.getThemeType(this);
            webview.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (themeId == 0) {
                webview.loadUrl("file:///android_asset/changelog_light.html");
            } else {
                webview.loadUrl("file:///android_asset/changelog_dark.html");
            }
            dialog.show();
        }
    }

    @Override
    public final void showRequestDialog() {
        // sendRequest uses the tag "DIALOG_ICON" to find this dialog again.
        IconRequestDialog dialogFragment = new IconRequestDialog();

        // Force fragment to be an immovable dialog.
        dialogFragment.show(this.fragmentManager, "DIALOG_ICON");
        // DialogFragment.show only commits a transaction; running it now creates the dialog.
        this.fragmentManager.executePendingTransactions();
        // getDialog can still be null here, for example when the fragment creates no dialog, so it
        // is checked first.
        if (dialogFragment.getDialog() != null) {
            dialogFragment.getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void sendRequest(StringBuilder request) {

        // Finds the dialog shown by showRequestDialog through its "DIALOG_ICON" tag; if it is no
        // longer there, nothing is dismissed.
        IconRequestDialog d = (IconRequestDialog) fragmentManager.findFragmentByTag("DIALOG_ICON");
        if (d != null)
            d.dialog.dismiss();
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The attachment path is built from the device name and release, e.g. device "devA" on
        // release "7.0" gives iconRequestDirPath + "/devA-7.0.zip".
        Uri fileLocation = Uri
                .parse("file://" + IconRequestFragment.iconRequestDirPath + "/" + Build.DEVICE
                        + "-" + Build.VERSION.RELEASE + ".zip");
        String[] to = {getString(R.string.app_email)};
        emailIntent.setType("application/zip");
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileLocation);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Icon Request for " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, request.toString());
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Wrapped in a chooser; when no app can handle the send, the error is printed, logged
            // if analytics are on, and the user gets a toast.
            this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            if(AppUtils.isAnalyticsEnabled(this)) {
                Crashlytics.logException(ex);
            }
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


}
