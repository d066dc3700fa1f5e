/*
 * Decoded bitmaps reach views in a fixed order: loadImage records the path each view now wants in
 * pending, then starts the work or parks it in waiting while paused. start decodes on a worker
 * thread through ThreadUtils and posts the result to the main looper. There the result is applied
 * only if pending still holds that path for the view, so a stale decode is dropped. Both maps have
 * weak keys, so a view that is no longer referenced elsewhere can drop out of them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.base.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads picture files into image views off the UI thread, scaled to a square of the given size.
 * The view shows the loading image meanwhile; a view reused for another path before its bitmap
 * arrives keeps the newer one.
 */
public class FileBitmapLoader {
    /**
     * Used as both the target width and the target height for decodeSampledFile.
     */
    private final int imageSize;
    /**
     * 0 means no placeholder; loadImage then leaves the view's current image in place.
     */
    private int loadingResId;
    /**
     * The newest path asked for each view; a decode result counts only while it matches, and is
     * removed once applied.
     */
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
    /**
     * Holds one parked request per view; a second loadImage while paused replaces the first, whose
     * listener is then never called.
     */
    private final Map<ImageView, Waiting> waiting = new WeakHashMap<ImageView, Waiting>();
    /**
     * Bound to the main looper, so views and listeners are touched only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;

    public FileBitmapLoader(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    public void setLoadingImage(int resId) {
        this.loadingResId = resId;
    }

    public void display(String path, ImageView view, ImageLoadListener listener) {
        loadImage(path, view, listener);
    }

    /**
     * While paused (as during a fling) requests only wait; resuming starts the latest request of
     * each view still waiting.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Starts every parked request from a copy of the entries, and empties the map only
            // afterwards.
            for (Map.Entry<ImageView, Waiting> entry : new ArrayList<Map.Entry<ImageView, Waiting>>(waiting.entrySet())) {
                start(entry.getValue().path, entry.getKey(), entry.getValue().listener);
            }
            waiting.clear();
        }
    }

    public void loadImage(final String path, final ImageView view, final ImageLoadListener listener) {
        // Recorded before pausing is checked, so even a parked request supersedes one in flight:
        // after a.png then b.png for one view, a.png's result finds b.png here and is dropped.
        pending.put(view, path);
        if (loadingResId != 0) {
            view.setImageResource(loadingResId);
        }
        if (paused) {
            waiting.put(view, new Waiting(path, listener));
        } else {
            start(path, view, listener);
        }
    }

    private void start(final String path, final ImageView view, final ImageLoadListener listener) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ResourceBitmapLoader.decodeSampledFile(path, imageSize, imageSize, ImageCache.getInstance());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Also drops a second result for the same path, because the first one to
                        // arrive has already removed the entry.
                        if (!path.equals(pending.get(view))) {
                            return;
                        }
                        pending.remove(view);
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                            if (listener != null) {
                                listener.onLoadSuccess(path);
                            }
                        } else if (listener != null) {
                            // -1 is the code given whenever decodeSampledFile returned null.
                            listener.onLoadFailed(path, -1, "fail to decode " + path);
                        }
                    }
                });
            }
        });
    }

    /**
     * A parked request, kept until setPaused(false) starts it.
     */
    private static class Waiting {
        final String path;
        final ImageLoadListener listener;

        Waiting(String path, ImageLoadListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
