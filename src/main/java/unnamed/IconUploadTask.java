/*
 * Compresses a bitmap to JPEG, wraps the bytes in a blob request labeled with the account, and
 * passes it to IconUploadSendTask so the send itself runs on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

class IconUploadTask implements Runnable {
    final FaceIconManager owner;
    final Bitmap bitmap;
    final String account;
    final ResultCallback callback;

    IconUploadTask(FaceIconManager owner, Bitmap bitmap, String account, ResultCallback callback) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void run() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 70 on the 0 to 100 JPEG scale; the whole encoded image is buffered in memory
        // before it is attached to the request.
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] data = stream.toByteArray();
        BlobRequest request = this.owner.getProtoReq(BlobRequest.class);
        request.data = data;
        request.label = this.account;
        this.owner.postToMainThread(new IconUploadSendTask(this, request));
    }
}
