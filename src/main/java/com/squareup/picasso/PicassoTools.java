package com.squareup.picasso;

import android.content.Context;

/**
 * Reaches Picasso's memory cache, which Picasso keeps package-private.
 */
public class PicassoTools {

    public static void clearDefaultCache(Context context) {
        Picasso.with(context).cache.clear();
    }
}
