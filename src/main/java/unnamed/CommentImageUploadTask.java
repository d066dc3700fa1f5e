/*
 * Runs on the main thread after comment images are compressed, and starts the upload only when
 * there is one compressed array per local image path.
 */
package unnamed;

import java.util.List;

class CommentImageUploadTask implements Runnable {
    final CommentImageCompressTask compressTask;
    final List compressedImages;

    CommentImageUploadTask(CommentImageCompressTask commentImageCompressTask, List list) {
        this.compressTask = commentImageCompressTask;
        this.compressedImages = list;
    }

    @Override
    public void run() {
        // A count mismatch means some compression failed; the callback gets -100700 and no upload
        // starts. With no local images, neither branch runs.
        if (this.compressTask.commentInfo.localImgPathList.size() > 0 && this.compressedImages.size() != this.compressTask.commentInfo.localImgPathList.size()) {
            this.compressTask.callback.onResult(-100700, null);
        } else if (this.compressTask.commentInfo.localImgPathList.size() > 0) {
            FileDownloader.uploadImages(this.compressTask.commentInfo.localImgPathList, this.compressedImages, new CommentImageUploadListener(this));
        }
    }
}
