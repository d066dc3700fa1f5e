package com.rennonix.ga.base.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * The bitmap scaled by scale in both directions; with recycle the source is recycled when a
     * new bitmap was made.
     */
    public static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale, boolean recycle) {
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
