/*
 * Keeps decoded drawables in one lazily created, process-wide LRU cache keyed by string. Callers
 * add and fetch drawables by key, and clean drops everything. Each entry is weighed in kilobytes
 * of bitmap memory, so the cache limit counts kilobytes, not entries.
 */
package com.rennonix.ga.base.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's shared in-memory image cache, bounded to an eighth of the heap.
 */
public class ImageCache {
    private static ImageCache sInstance;
    private final LruCache<String, BitmapDrawable> mMemoryCache;

    private ImageCache() {
        // In kilobytes, as sizeOf counts.
        int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, BitmapDrawable>(memCacheSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                // Row bytes times height is the bitmap's memory; for example, 1024 rows of 4096
                // bytes weigh 4096 KB. A drawable with no bitmap weighs 0 here.
                int size = bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight() / 1024;
                // A weight of at least 1 keeps tiny or bitmap-less entries from counting as free.
                return size == 0 ? 1 : size;
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ImageCache getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCache();
        }
        return sInstance;
    }

    public void addBitmapDrawableToCache(String key, BitmapDrawable drawable) {
        // Nulls are dropped here because LruCache.put rejects a null key or value.
        if (key == null || drawable == null) {
            return;
        }
        mMemoryCache.put(key, drawable);
    }

    public BitmapDrawable getBitmapFromMemory(String key) {
        if (key == null) {
            return null;
        }
        return mMemoryCache.get(key);
    }

    /**
     * Empties the memory cache.
     */
    public void clean() {
        mMemoryCache.evictAll();
    }
}
