package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.base.util.ResourceHelper;

/**
 * Decodes picture files scaled down to about the size they are shown at.
 */
public class ResourceBitmapLoader {

    /**
     * A third of the screen width: the cell of a three column picture grid.
     */
    public static int getDefaultSize() {
        return ResourceHelper.getRes().getDisplayMetrics().widthPixels / 3;
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least
     * reqWidth x reqHeight. With a cache, the result is kept under the path and size and reused.
     * Returns null when the file can't be decoded.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight, ImageCache cache) {
        String key = path + "_" + reqWidth + "x" + reqHeight;
        if (cache != null) {
            BitmapDrawable cached = cache.getBitmapFromMemory(key);
            if (cached != null) {
                return cached.getBitmap();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (cache != null && bitmap != null) {
            cache.addBitmapDrawableToCache(key, new BitmapDrawable(ResourceHelper.getRes(), bitmap));
        }
        return bitmap;
    }
}
