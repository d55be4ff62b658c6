/*
 * Shows images in views through the engine in b, which a(g_2) sets only once. Each request records
 * in b.e the key its view awaits, so a load that ends after the view was given another key drops
 * its result.
 */
package com.c.a.b;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the short-named image loader that the app calls. It loads through its engine
 * {@link #b}: memory cache, disk cache, download with progress and decoding, each handed on to
 * Universal Image Loader's parts; results reach the listener on the main thread.
 */
public class f_2 {
    private static f_2 instance;

    /** The engine; made by {@link #a(g_2)}. */
    public l b;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public synchronized void a(g_2 configuration) {
        if (b == null) {
            L.writeLogs(configuration.builder.t);
            b = new l(configuration);
        }
    }

    public boolean b() {
        return b != null;
    }

    /** Clears the memory cache. */
    public void c() {
        b.a.builder.n.clear();
    }

    /** Clears the disk cache. */
    public void e() {
        b.a.builder.o.clear();
    }

    public DiskCache d() {
        return b.a.builder.o;
    }

    /** Shows the image at uri in the view: from memory at once, else loaded in the background. */
    public void a(String uri, ImageAware view, ImageLoadingListener listener,
                  ImageLoadingProgressListener progress) {
        // Unlike Universal Image Loader's displayImage, this neither swaps a default listener in
        // for null nor handles a null or empty uri. A null listener throws here, and the image for
        // an empty uri is never shown. Calls made before a(g_2) fail on the null b rather than
        // with the library's IllegalStateException.
        i config = b.a.builder;
        DisplayMetrics metrics = config.b.getResources().getDisplayMetrics();
        ImageSize size = ImageSizeUtils.defineTargetSizeForView(view,
                new ImageSize(metrics.widthPixels, metrics.heightPixels));
        String key = MemoryCacheUtils.generateKey(uri, size);
        b.e.put(view.getId(), key);
        listener.onLoadingStarted(uri, view.getWrappedView());
        Bitmap cached = config.n.get(key);
        if (cached != null && !cached.isRecycled()) {
            b.e.remove(view.getId());
            view.setImageBitmap(cached);
            listener.onLoadingComplete(uri, view.getWrappedView(), cached);
            return;
        }
        if (config.s.isResetViewBeforeLoading()) {
            view.setImageDrawable(null);
        }
        File file = config.o.get(uri);
        b.submit(() -> load(uri, key, size, view, listener, progress), file != null && file.exists());
    }

    private void load(String uri, String key, ImageSize size, ImageAware view,
                      ImageLoadingListener listener, ImageLoadingProgressListener progress) {
        i config = b.a.builder;
        DisplayImageOptions options = config.s;
        ReentrantLock lock = b.lock(uri);
        lock.lock();
        try {
            if (!key.equals(b.e.get(view.getId()))) {
                // A load whose view now waits for another key ends with no listener call, whereas
                // Universal Image Loader reports such loads through onLoadingCancelled.
                return;
            }
            Bitmap bitmap = config.n.get(key);
            if (bitmap == null) {
                File file = config.o.get(uri);
                if (file == null || !file.exists()) {
                    InputStream stream = null;
                    try {
                        stream = config.q.getStream(uri, null);
                        config.o.save(uri, stream, (current, total) -> {
                            if (progress != null) {
                                handler.post(() -> progress.onProgressUpdate(uri, view.getWrappedView(),
                                        current, total));
                            }
                            return key.equals(b.e.get(view.getId()));
                        });
                    } catch (IOException e) {
                        L.e(e);
                    } finally {
                        IoUtils.closeSilently(stream);
                    }
                    if (!key.equals(b.e.get(view.getId()))) {
                        return;
                    }
                    file = config.o.get(uri);
                }
                // Where the disk cache did not keep the file (it could not write it, or another
                // load of the same image, cancelled, deleted it), the image is decoded from its uri.
                String source = file != null && file.exists()
                        ? ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()) : uri;
                bitmap = config.r.decode(new ImageDecodingInfo(key, source, uri, size,
                        view.getScaleType(), config.q, options));
                if (bitmap == null) {
                    throw new IOException("Image can't be decoded [" + uri + "]");
                }
                if (options.isCacheInMemory()) {
                    config.n.put(key, bitmap);
                }
            }
            Bitmap loaded = bitmap;
            handler.post(() -> {
                if (key.equals(b.e.get(view.getId()))) {
                    b.e.remove(view.getId());
                    view.setImageBitmap(loaded);
                    listener.onLoadingComplete(uri, view.getWrappedView(), loaded);
                }
            });
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            L.e(e);
            FailReason.FailType type = e instanceof OutOfMemoryError
                    ? FailReason.FailType.OUT_OF_MEMORY : FailReason.FailType.IO_ERROR;
            handler.post(() -> {
                if (key.equals(b.e.get(view.getId()))) {
                    b.e.remove(view.getId());
                    if (options.shouldShowImageOnFail()) {
                        view.setImageDrawable(options.getImageOnFail(config.b.getResources()));
                    }
                    listener.onLoadingFailed(uri, view.getWrappedView(), new FailReason(type, e));
                }
            });
        } finally {
            lock.unlock();
        }
    }
}
