package unnamed;

import android.content.Context;

import com.squareup.picasso.LruCache;

/**
 * FaceIconManager's memory cache, which its Picasso instance shares, sized by Picasso's default
 * for the context. remove drops one key ("uri\n") together with Picasso's variants of that uri.
 */
class BitmapLruCache extends LruCache {
    final FaceIconManager owner;

    BitmapLruCache(FaceIconManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    public void remove(String key) {
        int end = key.indexOf('\n');
        clearKeyUri(end >= 0 ? key.substring(0, end) : key);
    }
}
