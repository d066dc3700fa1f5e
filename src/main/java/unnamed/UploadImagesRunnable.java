/*
 * Runs on the presenter's handler and starts uploading the compressed images together with their
 * paths.
 */
package unnamed;

import java.util.List;

class UploadImagesRunnable implements Runnable {
    final CompressImagesRunnable owner;
    final List images;
    final List paths;

    UploadImagesRunnable(CompressImagesRunnable parent, List imageDataList, List paths) {
        this.owner = parent;
        this.images = imageDataList;
        this.paths = paths;
    }

    @Override
    public void run() {
        if (this.images.size() > 0) {
            FileDownloader.uploadImages(this.paths, this.images, new UploadImagesCallback(this));
        } else {
            // With nothing to upload, only the progress dialog closes and the callback is not
            // called.
            this.owner.presenter.dismissProgress();
        }
    }
}
