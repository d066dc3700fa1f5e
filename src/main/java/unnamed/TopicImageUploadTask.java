/*
 * Runs on the main thread after topic images are prepared, and uploads them only when there is one
 * byte array per local image path.
 */
package unnamed;

import java.util.List;

class TopicImageUploadTask implements Runnable {
    final TopicImageCompressTask compressTask;
    final List compressedImages;

    TopicImageUploadTask(TopicImageCompressTask topicImageCompressTask, List list) {
        this.compressTask = topicImageCompressTask;
        this.compressedImages = list;
    }

    @Override
    public void run() {
        // Fewer arrays means some file failed to read or compress; the callback gets -100700 and
        // nothing uploads.
        if (this.compressTask.topicInfo.localImgPathList.size() > 0 && this.compressedImages.size() != this.compressTask.topicInfo.localImgPathList.size()) {
            this.compressTask.callback.onResult(-100700, null);
        } else if (this.compressTask.topicInfo.localImgPathList.size() > 0) {
            FileDownloader.uploadImages(this.compressTask.topicInfo.localImgPathList, this.compressedImages, new TopicImageUploadListener(this));
        }
    }
}
