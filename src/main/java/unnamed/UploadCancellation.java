/*
 * Lets the Qiniu upload SDK poll a FileUploader's cancelled flag, so setting that flag aborts an
 * upload that is running.
 */
package unnamed;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancellation implements UpCancellationSignal {
    final FileUploader uploader;

    UploadCancellation(FileUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public boolean isCancelled() {
        return this.uploader.cancelled;
    }
}
