/*
 * Sets up the process when the app starts, and offers static helpers that measure and delete its
 * stored files. onCreate runs in a fixed order: crash reporting when analytics is allowed, then
 * the shared appContext, a cache folder, the analytics trackers and opt-out, a background
 * wallpaper manifest request, the icon database, a command to the art source, the image loader's
 * caches and threads, and last an icon loading task. The static helpers read appContext, so they
 * depend on onCreate having run first. The external cache folder chosen here backs the image
 * loader's disk cache, and clearCache deletes and getCacheSize measures that same path.
 */
package com.lornetro.circlons;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.lornetro.circlons.icons.core.IconDatabase;
import com.lornetro.circlons.icons.core.IconLoadTask;
import com.lornetro.circlons.icons.core.IconPackCache;
import com.lornetro.circlons.muzei.ArtSource;
import com.lornetro.circlons.util.AppUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class ThemeApp extends Application {

    private final String logTag = ThemeApp.class.getSimpleName();

    /**
     * Obtained from f_2.a() when the class loads; onCreate configures it only when imageLoader.b()
     * returns false.
     */
    protected static f_2 imageLoader = f_2.a();
    /**
     * Folder chosen in onCreate for the image loader's disk cache: the external cache path when it
     * is usable, otherwise the app's internal cache directory.
     */
    private File cacheDir;
    /**
     * Set in onCreate from IconDatabase.getInstance; null until onCreate has run.
     */
    public static IconDatabase iconPackManager;
    /**
     * Application context stored by onCreate; every static helper below reads it, so none of them
     * may run before onCreate.
     */
    private static Context appContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // Fabric is started before anything else so its kits are active for the rest of startup;
        // when analytics is off it stays uninitialized here, and initCrashlytics can start it
        // later.
        if (AppUtils.isAnalyticsEnabled(this)) {
            Fabric.Builder fabricBuilder = new Fabric.Builder(this).kits(new Crashlytics(), new Answers());
            fabricBuilder.debuggable(true);
            Fabric.with(fabricBuilder.build());
        }
        appContext = getApplicationContext();
        String appName = appContext.getResources().getString(R.string.main_external_storage_folder);
        String customIconName = appContext.getResources().getString(R.string.theme_external_storage_folder);
        String cacheFolder = appContext.getResources().getString(R.string.cache_external_storage_folder);
        // Relative path made of the main, theme and cache folder resources; clearCache deletes the
        // folder built from these same three resources and getCacheSize measures it.
        String cachePath = appName + "/" + customIconName + "/" + cacheFolder;
        File cacheDir2 = null;
        // The external folder is tried only when storage is mounted and com.c.a.c.h.a(appContext)
        // returns true; otherwise cacheDir2 stays null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && com.c.a.c.h.a(appContext)) {
            cacheDir2 = new File(Environment.getExternalStorageDirectory(), cachePath);
        }
        // && binds tighter than ||, so the internal cache dir is used when no external folder was
        // picked, or when that folder is missing and mkdirs fails; an existing folder is kept
        // without calling mkdirs.
        if (cacheDir2 == null || !cacheDir2.exists() && !cacheDir2.mkdirs()) {
            cacheDir2 = appContext.getCacheDir();
        }
        this.cacheDir = cacheDir2;
        // Must come before any Tracker lookup; initialize throws if called twice, so this is the
        // only call site allowed per process.
        AnalyticsTrackers.initialize(this);
        // Opt-out is recomputed on every start as the inverse of isAnalyticsEnabled.
        if (AppUtils.isAnalyticsEnabled(this)) {
            GoogleAnalytics.getInstance(appContext).setAppOptOut(false);
        } else {
            GoogleAnalytics.getInstance(appContext).setAppOptOut(true);
        }

        // Must come after appContext is assigned, because fetchWallpaperManifest reads the
        // manifest URL through it; the request runs in the background and onCreate does not wait
        // for it.
        ThemeApp.fetchWallpaperManifest();

        iconPackManager = IconDatabase.getInstance(appContext);

        // Send command 1001 to the Muzei art source
        Intent i = new Intent(this, ArtSource.class);
        i.setAction("com.google.android.apps.muzei.api.action.HANDLE_COMMAND");
        i.putExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 1001);
        startService(i);

        /**
         *
         * INITIALIZE IMAGELOADER
         *
         */
        Context context = getApplicationContext();
        // The warnings logged in this block fire only when a conflicting value is already present
        // on config; on a fresh config they stay silent.
        if (!imageLoader.b()) {
            e_2 options = new e_2();
            options.g = true;
            options.h = true;
            options.i = true;
            options.j = ImageScaleType.NONE;
            Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            // Decoded bitmaps are requested in ARGB_8888, four bytes per pixel.
            options.k.inPreferredConfig = bitmapConfig;
            // The same placeholder drawable is used for both options.b and options.c.
            options.b = R.drawable.app_ic_wallpaper_item_image;
            options.c = R.drawable.app_ic_wallpaper_item_image;
            com.c.a.b.i config = new com.c.a.b.i(context);
            if (config.c != null || config.d != null) {
                L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.g = 3;
            if (config.c != null || config.d != null) {
                L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.h_2 = 3;
            // The disk cache lives in the folder picked above, so deleting that folder in
            // clearCache also removes the images stored there.
            UnlimitedDiskCache diskCache = new UnlimitedDiskCache(cacheDir);
            if (config.l > 0L || config.m > 0) {
                L.w("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            if (config.p != null) {
                L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            config.o = diskCache;
            Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            if (config.o != null) {
                L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            config.p = fileNameGenerator;
            if (config.c != null || config.d != null) {
                L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.j = QueueProcessingType.FIFO;
            config.t = true;
            config.s = options.a();
            // This local variable shadows the static imageLoader field; both are obtained from
            // f_2.a().
            f_2 imageLoader = f_2.a();
            // Fill in defaults for everything not configured above
            if (config.c == null) {
                // When they are not already set, the two executors config.c and config.d are built
                // from the same pool size, priority and FIFO order; config.e and config.f are set
                // only when an executor was already present.
                config.c = DefaultConfigurationFactory.createExecutor(config.g, config.h_2, config.j);
            } else {
                config.e = true;
            }
            if (config.d == null) {
                config.d = DefaultConfigurationFactory.createExecutor(config.g, config.h_2, config.j);
            } else {
                config.f = true;
            }
            // The disk cache assigned above makes this default branch skip; otherwise a cache
            // would be built from config.p, or from a hash-code name generator when that is null
            // too.
            if (config.o == null) {
                if (config.p == null) {
                    config.p = new HashCodeFileNameGenerator();
                }
                config.o = DefaultConfigurationFactory.createDiskCache(config.b, config.p, config.l, config.m);
            }
            if (config.n == null) {
                Context builderContext = config.b;
                int memoryCacheSize = config.k;
                if (memoryCacheSize == 0) {
                    // One eighth of the app's memory class, using the large heap class when enabled
                    ActivityManager activityManager = (ActivityManager) builderContext.getSystemService("activity");
                    int memoryClass = activityManager.getMemoryClass();
                    // When the manifest requests a large heap, the larger class is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                            && (builderContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        memoryClass = activityManager.getLargeMemoryClass();
                    }
                    // getMemoryClass reports megabytes, so multiplying by 1048576 turns it into
                    // bytes; for a memory class of 64 the cache gets 64 × 1048576 / 8 = 8388608
                    // bytes, which is 8 MB.
                    memoryCacheSize = memoryClass * 1048576 / 8;
                }
                config.n = new LruMemoryCache(memoryCacheSize);
            }
            if (config.i) {
                config.n = new FuzzyKeyMemoryCache(config.n, MemoryCacheUtils.createFuzzyKeyComparator());
            }
            if (config.q == null) {
                config.q = new BaseImageDownloader(config.b);
            }
            if (config.r == null) {
                config.r = new BaseImageDecoder(config.t);
            }
            if (config.s == null) {
                config.s = new e_2().a();
            }
            imageLoader.a(new g_2(config, (byte) 0));
        }
        // Runs last, after iconPackManager and the image loader are set up; the context is placed
        // on the task before execute() is called.
        IconPackCache.loadTask = new IconLoadTask();
        IconPackCache.loadTask.context = appContext;
        IconPackCache.loadTask.execute();
    }

    /**
     * Starts Fabric with the same kits as onCreate, but only when no earlier call has initialized
     * it, so repeated calls do nothing; it builds from appContext and so needs onCreate to have
     * run.
     */
    public static void initCrashlytics() {
        if (!Fabric.isInitialized()) {
            Fabric.Builder fabricBuilder = new Fabric.Builder(appContext).kits(new Crashlytics(), new Answers());
            fabricBuilder.debuggable(true);
            Fabric.with(fabricBuilder.build());
        }
    }

    /**
     *
     * <p>Update the Wallpaper Manifest</p>
     */
    public static void fetchWallpaperManifest() {
        fetchWallpaperManifest(null);
    }

    /**
     * Fetches the manifest; then, when not null, runs on the main thread once the answer is in,
     * whether the manifest arrived or not.
     */
    public static void fetchWallpaperManifest(Runnable then) {
        String wallpaperManifestURL = appContext.getResources().getString(R.string.config_wallpaper_manifest_url);
        AsyncHttpClient client = new AsyncHttpClient();
        ResponseHandlerInterface responseHandler = new WallpaperListCallback(then);
        DefaultHttpClient httpClient = (DefaultHttpClient) client.getHttpClient();
        HttpContext httpContext = client.getHttpContext();
        boolean urlEncodingEnabled = client.isUrlEncodingEnabled();
        // Only spaces are escaped, to %20, and only when the client has URL encoding on; all other
        // characters pass through unchanged.
        if (wallpaperManifestURL != null && urlEncodingEnabled) {
            wallpaperManifestURL = wallpaperManifestURL.replace(" ", "%20");
        }
        HttpUriRequest request = new HttpGet(wallpaperManifestURL);
        // The check runs before any work is submitted, so a synchronous handler aborts with an
        // exception and nothing is sent.
        if (responseHandler.getUseSynchronousMode()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        responseHandler.setRequestHeaders(request.getAllHeaders());
        responseHandler.setRequestURI(request.getURI());
        // The request carries the client's own HTTP client and context and is then queued on the
        // client's thread pool; the method returns at once, and the result reaches
        // WallpaperListCallback.
        AsyncHttpRequest asyncRequest = new AsyncHttpRequest(httpClient, httpContext, request, responseHandler);
        client.getThreadPool().submit(asyncRequest);
        new RequestHandle(asyncRequest);
    }


    public static Context getAppContext() {
        return appContext;
    }

    /**
     *
     * <p>Obtain Total Wallpaper Download Size and Manual Icon Request Files Size</p>
     */

    public static long getDownloadedSize() {
        // Both folders are built from the same main and theme resources as the cache path, ending
        // in the wallpaper folder or the icon-request folder.
        File wallpaperDir = new File(
                Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.wallpaper_external_storage_folder));
        File iconDir =  new File(
                Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.iconrequest_external_storage_folder));
        // listFiles returns null for a missing folder, which leaves that size at 0; only direct
        // entries are summed, and the contents of subfolders are not walked.
        File[] wallpaperDirectoryFiles = wallpaperDir.listFiles();

        long wallpaperSize = 0;
        if (wallpaperDirectoryFiles != null) {
            for (File fileEntry : wallpaperDirectoryFiles) {
                wallpaperSize += fileEntry.length();
            }
        }

        long iconSize = 0;
        File[] iconDirectoryFiles = iconDir.listFiles();
        if (iconDirectoryFiles != null) {
            for (File fileEntry : iconDirectoryFiles) {
                iconSize += fileEntry.length();
            }
        }
        return wallpaperSize + iconSize;

    }

    /**
     *
     * <p>Clear All Downloaded Wallpapers and Manual Icon Requests</p>
     */


    public static void clearDownloads() {
        // Any exception stops the remaining deletes; it is printed, and it is sent to Crashlytics
        // only when analytics is enabled, which matches when onCreate started Fabric.
        try {
            File wallpaperDir = new File(
                    Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.wallpaper_external_storage_folder));
            // deleteRecursive removes the folder itself as well as its contents.
            if (wallpaperDir.isDirectory()) {
                deleteRecursive(wallpaperDir);
            }
            File iconDir =  new File(
                    Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.iconrequest_external_storage_folder));
            if (iconDir.isDirectory()) {
                deleteRecursive(iconDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(AppUtils.isAnalyticsEnabled(appContext))
            {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * <p>Clear Remote Wallpapers/Icons/Content Cache</p>
     *
     * @param mContext context mContext
     */

    public static void clearCache(Context mContext) {
        try {
            // Deletes the internal cache directory as a whole, then the external cache folder that
            // onCreate may have handed to the image loader as its disk cache.
            File cacheDir = mContext.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }

            File extWpCacheDir = new File(Environment.getExternalStorageDirectory(), mContext.getResources().getString(R.string.main_external_storage_folder) + "/" + mContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + mContext.getResources().getString(R.string.cache_external_storage_folder));
            if (extWpCacheDir.isDirectory()) {
                deleteRecursive(extWpCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(AppUtils.isAnalyticsEnabled(mContext))
            {
                Crashlytics.logException(e);
            }
        }

        // These image loader calls run only when f_2.a().b() returns true, and they run even when
        // the deletion above failed.
        if (f_2.a().b()) {
            f_2.a().c();
            f_2.a().e();
        }
    }

    /**
     * <p>Obtain Cache Size (Combines Wallpaper/Icons & Content Cache)</p>
     *
     * @return Cached Remote File Size
     */

    public static long getCacheSize() {
        long totalCacheSize = 0;
        // Measures the same two places that clearCache deletes: the internal cache directory and
        // the external main/theme/cache folder.
        File cacheddir = appContext.getCacheDir();
        File[] cacheDirectoryFiles = cacheddir.listFiles();
        long cacheDirSize = 0;
        for (File fileEntry : cacheDirectoryFiles) {
            cacheDirSize += fileEntry.length();
        }

        File extCacheDir = new File(
                Environment.getExternalStorageDirectory(),
                appContext.getResources().getString(R.string.main_external_storage_folder)
                        + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder)
                        + "/" + appContext.getResources().getString(R.string.cache_external_storage_folder));
        // A missing external folder makes listFiles return null, which counts as 0.
        File[] extCacheDirectoryFiles = extCacheDir.listFiles();

        long extCacheDirSize = 0;
        if (extCacheDirectoryFiles != null) {
            for (File fileEntry : extCacheDirectoryFiles) {
                extCacheDirSize += fileEntry.length();
            }
        }
        totalCacheSize = cacheDirSize + extCacheDirSize;

        return totalCacheSize;
    }

    /**
     * <p>Delete File Recursively</p>
     *
     * @param fileOrDirectory desired file
     * @return boolean
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        // Depth first: each child is deleted before its parent, since File.delete fails on a
        // non-empty directory; the first child that fails stops the walk and returns false,
        // leaving later siblings and the parent in place.
        File child;
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String fileName : fileOrDirectory.list()) {
                child = new File(fileOrDirectory, fileName);
                boolean success = deleteRecursive(child);
                if (!success) {
                    return false;
                }
            }
        }

        // A plain file skips the loop and is deleted directly; the return value is whether this
        // last delete succeeded.
        return fileOrDirectory.delete();

    }


}
