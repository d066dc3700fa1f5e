/*
 * Worker step that decodes the uploaded bytes into a bitmap and stores both as the account's large
 * icon, tagged with the response text that AccountIconSaveDoneTask later caches as the face MD5.
 * It then hands off to AccountIconSaveDoneTask on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class AccountIconSaveTask implements Runnable {
    final FaceIconManager owner;
    final BlobRequest request;
    final String account;
    final ItemInfo3 response;
    final ResultCallback callback;

    AccountIconSaveTask(FaceIconManager owner, BlobRequest request, String account, ItemInfo3 response, ResultCallback callback) {
        this.owner = owner;
        this.request = request;
        this.account = account;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(this.request.data, 0, this.request.data.length);
        // The value returned by saveLargeIcon is not used here, unlike LargeIconSaveTask, which
        // forwards it to its callback.
        this.owner.saveLargeIcon(this.account, this.request.data, bitmap, this.response.text);
        this.owner.postToMainThread(new AccountIconSaveDoneTask(this));
    }
}
