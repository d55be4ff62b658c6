package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * Stand-in for the image loader's configuration builder, whose fields the app fills itself:
 * b context, c/d executors (downloads, disk cache) and e/f whether they are custom, g pool size,
 * h_2 thread priority, i fuzzy memory keys, j queue order, k memory cache size, l/m disk cache size
 * and file count, n memory cache, o disk cache, p file names, q downloader, r decoder, s display
 * options, t logging.
 */
public class i {
    public Context b;
    public Executor c;
    public Executor d;
    public boolean e;
    public boolean f;
    public int g = 3;
    public int h_2 = Thread.NORM_PRIORITY - 2;
    public boolean i;
    public QueueProcessingType j = QueueProcessingType.FIFO;
    public int k;
    public long l;
    public int m;
    public MemoryCache n;
    public DiskCache o;
    public FileNameGenerator p;
    public ImageDownloader q;
    public ImageDecoder r;
    public DisplayImageOptions s;
    public boolean t;

    public i(Context context) {
        b = context.getApplicationContext();
    }
}
