/*
 * Gives the app one shared helper for reporting and emptying Glide's caches. Clearing follows
 * Glide's threading rules: memory must be cleared on the main thread and disk on a background
 * thread, so whichever half cannot run on the calling thread is moved off it.
 */
package com.ralmenix.mapper.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Measures and clears Glide's image cache (its default disk cache under the app cache dir, plus
 * the memory cache).
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Size in bytes of Glide's disk cache.
     */
    public long getCacheSize(Context context) throws Exception {
        // Only that one folder is measured, so memory-cache usage is not counted.
        return CacheCleaner.getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
    }

    /**
     * Clears the disk cache on a worker thread and the memory cache on the main thread.
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        // Each branch runs one half here and hands the other half to the thread it needs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
        } else {
            glide.clearDiskCache();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    glide.clearMemory();
                }
            });
        }
    }
}
