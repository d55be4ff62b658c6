package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.concurrent.Executor;

/**
 * Stand-in for the image loader's default parts: executors, and a disk cache in the app's cache
 * folder (unlimited: size and count are not enforced).
 */
public class a_2 {

    public static Executor a(int poolSize, int priority, com.c.a.b.a.h order) {
        return DefaultConfigurationFactory.createExecutor(poolSize, priority,
                QueueProcessingType.valueOf(order.name()));
    }

    public static com.c.a.a.a.a.b a(Context context, FileNameGenerator names, long size, int count) {
        return new com.c.a.a.a.a.b(StorageUtils.getIndividualCacheDirectory(context), names);
    }
}
