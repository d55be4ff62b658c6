package com.c.a.b;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the image loader's engine, which the app reaches into to stop loads: a holds the
 * configuration, b runs loads that download, c loads from the disk cache, e maps each view to
 * the image it is waiting for, f holds a lock per image.
 */
public class l {
    public final g_2 a;
    public Executor b;
    public Executor c;
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, ReentrantLock> f = new WeakHashMap<>();

    l(g_2 configuration) {
        a = configuration;
        b = configuration.builder.c;
        c = configuration.builder.d;
    }

    /** Cancels the load waiting for this view. */
    public void b(ImageAware view) {
        e.remove(view.getId());
    }

    /** Runs a load; an own executor that was shut down is made anew, a custom one is kept. */
    synchronized void submit(Runnable task, boolean fromDisk) {
        if (fromDisk) {
            c = fresh(c, a.j);
            c.execute(task);
        } else {
            b = fresh(b, a.i_2);
            b.execute(task);
        }
    }

    private Executor fresh(Executor executor, boolean custom) {
        if (!custom && ((ExecutorService) executor).isShutdown()) {
            i builder = a.builder;
            return DefaultConfigurationFactory.createExecutor(builder.g, builder.h_2, builder.j);
        }
        return executor;
    }

    ReentrantLock lock(String uri) {
        synchronized (f) {
            ReentrantLock lock = f.get(uri);
            if (lock == null) {
                lock = new ReentrantLock();
                f.put(uri, lock);
            }
            return lock;
        }
    }
}
