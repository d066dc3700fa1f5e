/*
 * Pairs a drawable resource id with a text code. loadBitmap looks the bitmap up in the shared
 * ImageCache under the resource id as a string, and decodes and caches it on a miss. DELETE_KEY is
 * a shared instance that each page of faces ends with, and FaceInputListener recognises it by its
 * code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.base.util.ResourceHelper;

public class Expression implements ExpressionItem2 {
    private int resId;
    private String code;
    private Bitmap bitmap;

    public static final Expression DELETE_KEY = new Expression(R.drawable.expression_delete_key, "[face]");

    public Expression(int resId, String code) {
        this.resId = resId;
        this.code = code;
    }

    public Bitmap loadBitmap(Context context) {
        if (bitmap != null) {
            return bitmap;
        } else {
            // With no cached field and no context, the result is null.
            if (context == null)
                return null;
            Bitmap loaded;
            // The key is the id in decimal, so every Expression with the same resId shares one
            // cache entry.
            BitmapDrawable drawable = ImageCache.getInstance().getBitmapFromMemory("" + resId);
            if (drawable != null) {
                loaded = drawable.getBitmap();
            } else {
                loaded = BitmapFactory.decodeResource(context.getResources(), resId);
                ImageCache.getInstance().addBitmapDrawableToCache(("" + resId), new BitmapDrawable(ResourceHelper.getRes(), loaded));
            }
            return loaded;
        }
    }

    public String getCode() {
        return code;
    }

    @Override
    public int getAlpha() {
        // Faces are always drawn fully opaque.
        return 255;
    }
}
