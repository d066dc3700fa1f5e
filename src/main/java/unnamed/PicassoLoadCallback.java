/*
 * Relays a Picasso load outcome for one path to an optional listener; on failure it also logs the
 * path together with Picasso's snapshot.
 */
package unnamed;

import com.squareup.picasso.Callback;
import com.rennonix.ga.base.util.Log;

class PicassoLoadCallback implements Callback {
    final FaceIconManager owner;
    final ImageLoadListener listener;
    final String path;

    PicassoLoadCallback(FaceIconManager owner, ImageLoadListener listener, String path) {
        this.owner = owner;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        if (this.listener != null) {
            this.listener.onLoadSuccess(this.path);
        }

    }

    @Override
    public void onError() {
        Log.e(this.owner.className, "picasso load error path " + this.path + " snapshot " + this.owner.getPicasso().getSnapshot());
        if (this.listener != null) {
            // Failure reaches the listener as code -100012 with a fixed Chinese message meaning
            // image load error.
            this.listener.onLoadFailed(this.path, -100012, "图片加载错误");
        }

    }
}
