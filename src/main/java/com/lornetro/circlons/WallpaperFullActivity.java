/*
 * Shows a single wallpaper full screen and lets the user save it, apply it or go back. onCreate
 * applies the theme, reads the Wallpaper from the intent extra and, when a connection exists,
 * loads its url into the shared PhotoView through the image loader configured in ThemeApp, then
 * wires the three buttons to listener classes. Saving and downloading first ask for storage write
 * permission on Android M and later, using request codes 2 and 3, and onRequestPermissionsResult
 * resumes the matching action once permission is granted. cropBitmap is a static helper that
 * scales a bitmap to a target width and then trims any extra height.
 */
package com.lornetro.circlons;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.c.a.b.f_2;
import com.crashlytics.android.Crashlytics;
import com.lornetro.circlons.util.ThemeUtils;
import com.lornetro.circlons.util.theme.ThemeSettings;
import com.lornetro.circlons.wallpaper.core.ConnectionCheck;
import com.lornetro.circlons.wallpaper.core.ScaleMode;
import com.lornetro.circlons.wallpaper.core.Wallpaper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import uk.co.senab.photoview.PhotoView;

public class WallpaperFullActivity extends AppCompatActivity {

    /**
     * Static, so it can be reached without the activity instance; each run of onCreate replaces it
     * with the view from the new layout.
     */
    public static PhotoView wallpaperView;

    FrameLayout fullLayout;
    Bitmap scaledBitmap;
    Bitmap bitmap;
    MaterialDialog dialog;
    /**
     * Folder under external storage where saveWallpaper writes, built in onCreate from the same
     * main, theme and wallpaper resources that ThemeApp uses to size and clear downloads.
     */
    File saveDir;
    /**
     * Deserialized from the intent extra in onCreate; saveWallpaper takes its url and name.
     */
    Wallpaper wallpaper;
    View bottomBar;

    int pageIndex;
    int wallpaperWidth;
    int wallpaperHeight;
    int position;
    Boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the theme is in place before the layout
        // is inflated; a themetype other than 0 or 1 leaves the stored type unchanged.
        if (getResources().getInteger(R.integer.themetype) == 0) { //Change the activity theme based on preference. Light=0, Dark=1
            ThemeUtils.setThemeType(this, 0);
        } else if (getResources().getInteger(R.integer.themetype) == 1) {
            ThemeUtils.setThemeType(this, 1);
        }
        ThemeUtils.applyTheme(this); //This applies the chosen theme

        super.onCreate(savedInstanceState);

        saveDir = new File(
                Environment.getExternalStorageDirectory(),
                super.getResources().getString(R.string.main_external_storage_folder)
                        + "/" + super.getResources().getString(R.string.theme_external_storage_folder)
                        + "/" + super.getResources().getString(R.string.wallpaper_external_storage_folder));
        setContentView(R.layout.activity_wallpaper_full);
        //Translucent status and navigation bars
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            WindowManager.LayoutParams winParams = w.getAttributes();
            // Flags are OR-ed into the current attributes, so window flags that are already set
            // are kept.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

            w.setAttributes(winParams);

            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.statusbar_bg);
            tintManager.setNavigationBarTintResource(R.color.navbar_bg);
        }

        wallpaperView = (PhotoView) findViewById(R.id.wp_image);
        wallpaperView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        bottomBar = findViewById(R.id.wp_bottom_bar);
        fullLayout = (FrameLayout) findViewById(R.id.full_layout);
        final Button buttonSave = (Button) findViewById(R.id.wp_save);
        final Button buttonApply = (Button) findViewById(R.id.wp_apply);
        final Button buttonBack = (Button) findViewById(R.id.wp_back);
        //Navigation bar logic
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A single-entry list gives all three buttons the navbar_bg tint on Lollipop and
            // later.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{0}
                    },
                    new int[]{getResources().getColor(R.color.navbar_bg)}
            );
            buttonSave.setBackgroundTintList(colorStateList);
            buttonBack.setBackgroundTintList(colorStateList);
            buttonApply.setBackgroundTintList(colorStateList);
        } else {
            // Below Lollipop the layout gets bottom padding equal to the system navigation bar
            // height, or 0 when that dimension resource is not found, so the bottom buttons stay
            // above the bar.
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int height = 0;
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
            fullLayout.setPadding(0, 0, 0, height);
        }
        ThemeSettings.setThemeChanged(true);
        wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaper_activity_data");

        assert wallpaper != null;
        // Without a connection only the dialog is shown: no image is loaded and the buttons get no
        // click listeners.
        if (!ConnectionCheck.isConnected(this)) {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.noconnection))
                    .content(getString(R.string.noconnection_msg))
                    .positiveText(R.string.okay)
                    .callback(new WallpaperNoConnectionCallback(this))
                    .theme(getDialogTheme())
                    .build()
                    .show();
        } else {
            // Reuse existing ImageLoader config
            f_2 imageLoader = f_2.a();
            String wallpaperPath;
                wallpaperPath = wallpaper.url;
                // Loads the image into wallpaperView; the loading listener receives the three
                // buttons, and the progress listener receives the activity.
                imageLoader.a(wallpaperPath,
                        new ImageViewAware(wallpaperView),
                        new WallpaperLoadingListener(this, imageLoader, buttonSave, buttonBack, buttonApply),
                        new DownloadProgressListener(this));
            buttonSave.setOnClickListener(new SaveWallpaperClickListener(this)
            );
            buttonApply.setOnClickListener(new SetWallpaperClickListener(this)
            );
            buttonBack.setOnClickListener(new CloseWallpaperClickListener(this)
            );
        }
    }

    /**
     * Any themetype other than 0 gives the dark dialog theme.
     */
    final Theme getDialogTheme() {
        if (this.getResources().getInteger(R.integer.themetype) == 0) { //Change the dialog theme based on theme preference. Light==0 , Dark==1
            return Theme.LIGHT;
        } else {
            return Theme.DARK;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // AnalyticsTrackers.getInstance throws unless ThemeApp.onCreate has already called
        // initialize; one event is sent every time the activity starts, not only when it is
        // created.
        Tracker t = AnalyticsTrackers.getInstance()
                .getTracker(TrackerName.APP);
        t.send(new HitBuilders.EventBuilder("UX", "open")
                .setLabel("wallpaperfull").build());
    }

    /**
     * Scales the bitmap so its width matches the target, grows it further if the height would fall
     * short, then center-crops any extra height. Example: a 1000×2000 bitmap for a 1080×1920
     * target gives ScaleFactorX = 8 percent and a height of 2000 + 160 = 2160, which is not short,
     * so it is drawn at 1080×2160 and then cropped from top 120 to 1080×1920.
     */
    static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        //Calculates the targeted height and width
        int Owidth = bitmap.getWidth();
        int Oheight = bitmap.getHeight();
        float ScaleFactorX = (((float) (width - Owidth)) / Owidth) * 100;
        float ScaleFactorY = ((Oheight * ScaleFactorX) / 100) + Oheight;
        float targetX = width;
        float targetY = ScaleFactorY;
        // The height is still below the target, so the percentage is raised by the missing share.
        // Example: 1000×500 for 1080×1920 gives X = 8 and a height of 540, then (1920 − 540) / 500
        // × 100 + 8 = 284, so the output becomes 3840×1920 and the extra width is not cropped.
        if (ScaleFactorY < height) {
            ScaleFactorY = ((height - ScaleFactorY) / Oheight) * 100 + ScaleFactorX;
            targetY = Oheight + (Oheight * ScaleFactorY) / 100;
            targetX = (ScaleFactorY * Owidth) / 100 + Owidth;
        }
        int final_width = (int) targetX;
        int final_height = (int) targetY;

        Rect srcRect = null;
        Rect dstRect = null;
        // scale is fixed to FIT here, so srcRect covers the whole bitmap, which is drawn whole
        // into dstRect.
        ScaleMode scale = ScaleMode.FIT;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int dstWidth = final_width;
        int dstHeight = final_height;

        if(scale == ScaleMode.CROP) {
            float srcAspect, dstAspect;
            srcAspect = (float)imageWidth / (float)imageHeight;
            dstAspect = (float)dstWidth / (float)dstHeight;

            if(srcAspect > dstAspect) {
                int srcRectWidth = (int) (imageHeight * dstAspect);
                int srcRectLeft = (imageWidth - srcRectWidth) / 2;
                int srcRectRight = srcRectLeft + srcRectWidth;
                srcRect = new Rect(srcRectLeft, 0, srcRectRight, imageHeight);
            } else {
                int srcRectHeight = (int) (imageWidth / dstAspect);
                int scrRectTop = (imageHeight - srcRectHeight) / 2;
                int srcRectBottom = scrRectTop + srcRectHeight;
                srcRect = new Rect(0, scrRectTop, imageWidth, srcRectBottom);
            }
        } else {
            srcRect = new Rect(0, 0, imageWidth, imageHeight);
        }

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        dstWidth = final_width;
        dstHeight = final_height;
        dstRect = new Rect(0, 0, dstWidth, dstHeight);

        // The output is a new ARGB_8888 bitmap; the filter flag smooths the scaling.
        Bitmap bmpOut = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpOut);
        canvas.drawBitmap(bitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        int scaledHeight = bmpOut.getHeight();
        int scaledWidth = bmpOut.getWidth();
        // Only excess height triggers this crop; cropLeft is 0 when the scaled width equals the
        // target width.
        if (scaledHeight > height) {
            // Center-crop to the requested size
            int cropLeft = (scaledWidth - width) / 2;
            int cropTop = (scaledHeight - height) / 2;
            return Bitmap.createBitmap(bmpOut, cropLeft, cropTop, width, height);
        }
        return bmpOut;
    }

    /**
     * Request code 2 ties to the case 2 branch of onRequestPermissionsResult, which calls
     * saveWallpaper once permission is granted; below M, or when permission is already granted, it
     * saves at once.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else {
                saveWallpaper();
            }
        } else {
            saveWallpaper();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Each request code resumes the action that asked for it: 2 saves and 3 starts the
        // download; any other code is ignored.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveWallpaper();
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Permission was Denied", Snackbar.LENGTH_LONG);

                    snackbar.show();
                }
                        break;
            }
            case 3: {
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    WallpaperDownloader downloader = new WallpaperDownloader(this);
                    downloader.execute();

                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Permission was Denied", Snackbar.LENGTH_LONG);

                    snackbar.show();
                }
            }

        }
    }

    /*
     * <p>Save a wallpaper locally</p>
     * <p/>
     * <p>Allows for saving without setting the wallpaper</p>
     */

    private void saveWallpaper() {

        // Creates the full main/theme/wallpaper path when it is missing.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        // The name ends in .png, but the bytes are copied as fetched and not re-encoded; an
        // existing file of that name is removed first.
        File to = new File(saveDir, wallpaper.name + ".png");

        if (to.exists()) {
            to.delete();
        }

        try {
            // Prefer the copy already in the disk cache, otherwise download it
            File from = f_2.a().d().get(wallpaper.url);
            InputStream inputStream;
            if (from != null && from.exists()) {
                inputStream = new FileInputStream(from);
            } else {
                inputStream = new BaseImageDownloader(this).getStream(wallpaper.url, null);
            }

            // A null stream skips the copy and the saved message. The nested finally blocks close
            // the output before the input, and both are closed even when the copy fails.
            if (inputStream != null) {
                try {
                    OutputStream outputStream = new FileOutputStream(to);
                    try {
                        IoUtils.copyStream(inputStream, outputStream, null, 32768);
                        Snackbar snackbar = Snackbar.make(getWindow().findViewById(android.R.id.content), "Wallpaper Saved To, " + to.toString() + "!", Snackbar.LENGTH_LONG);

                        snackbar.show();
                    } finally {
                        outputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
        } catch (IOException | NullPointerException e) {
            // On failure the method returns before the media scan, so only a written file is
            // announced to the scanner.
            e.printStackTrace();
            Crashlytics.logException(e);
            Snackbar.make(findViewById(android.R.id.content), "Wallpaper could not be saved", Snackbar.LENGTH_LONG).show();
            return;
        }

        // Older releases rescan on a media-mounted broadcast; from KitKat onward that broadcast is
        // reserved, so a scan request for the saved file is sent instead.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + saveDir.toString())));
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + to.toString())));
        }
    }


    /**
     * Same permission pattern as requestStoragePermission but with request code 3, whose case in
     * onRequestPermissionsResult creates a WallpaperDownloader once permission is granted; each
     * call starts a fresh downloader.
     */
    public final void startDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3);
            } else {
                WallpaperDownloader downloader = new WallpaperDownloader(this);
                downloader.execute();
            }
        } else {
            WallpaperDownloader downloader = new WallpaperDownloader(this);
            downloader.execute();        }

    }


}
