package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Runs off the main thread. It decodes the big-face bytes, saves them with the md5, then posts the
 * save result and bitmap to the main thread.
 */
class LargeIconSaveTask implements Runnable {
    final FaceIconManager owner;
    final GetBigFaceResponse request;
    final ResultCallback callback;

    LargeIconSaveTask(FaceIconManager owner, GetBigFaceResponse request, ResultCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(this.request.data, 0, this.request.data.length);
        int result = this.owner.saveLargeIcon(this.request.account, this.request.data, bitmap, this.request.md5);
        this.owner.postToMainThread(new CallbackResultTask(this, result, bitmap));
    }
}
