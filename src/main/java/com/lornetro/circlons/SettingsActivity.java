/*
 * Hosts the settings screen: it applies the stored theme, sets up a toolbar with an Up button,
 * tints the status bar on KitKat and older, and puts SettingsFragment into the content frame on
 * first creation. The Up button and back both close the activity.
 */
package com.lornetro.circlons;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.lornetro.circlons.fragment.SettingsFragment;
import com.lornetro.circlons.util.ThemeUtils;

/**
 * <br></br>
 * This class creates the activity for settings and loads preferences.
 * <br></br>
 *
 */
public class SettingsActivity extends AppCompatActivity {
    Toolbar toolbar;
    private final String tag = "SettingsActivity";

    /**
     * It creates the content view and displays the selected theme
     *
     * @param savedInstanceState stored states from previous bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the values 0 and 1 store a theme type; any other resource value leaves the stored
        // type as it was before applyTheme runs.
        if(getResources().getInteger(R.integer.themetype)==0) {
            ThemeUtils.setThemeType(this, 0);
        }else if(getResources().getInteger(R.integer.themetype)==1) {
            ThemeUtils.setThemeType(this, 1);
        }
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The action bar title is set to blank spaces, and the toolbar title is then set from
            // the settings string.
            getSupportActionBar().setTitle("   ");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitle(R.string.drawer_settings);
        // Only the status bar is made translucent and tinted here; the navigation bar is left
        // untouched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Theme status bar
            Window w = getWindow();
            WindowManager.LayoutParams winParams = w.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            w.setAttributes(winParams);
            com.readystatesoftware.systembartint.SystemBarTintManager tinter = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tinter.setStatusBarTintEnabled(true);
            // Theme nav bar
            tinter.setStatusBarTintResource(R.color.statusbar_bg);
        }
        // On recreation the framework fragment manager restores SettingsFragment, so adding it
        // again only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home/Up button closes this activity.
        switch (item.getItemId()) {
            // The Up button finishes the activity rather than navigating to a parent screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * It calls the superclass to back the activity state.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
