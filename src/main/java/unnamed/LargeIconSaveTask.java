/*
 * Worker step that decodes a big-face response payload and saves it as a large icon, then posts
 * the save result and bitmap to CallbackResultTask on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
        Bitmap bitmap = BitmapFactory.decodeByteArray(this.request.payload, 0, this.request.payload.length);
        // note goes in the account position and label in the position where AccountIconSaveTask
        // passes the face MD5.
        int result = this.owner.saveLargeIcon(this.request.note, this.request.payload, bitmap, this.request.label);
        this.owner.postToMainThread(new CallbackResultTask(this, result, bitmap));
    }
}
