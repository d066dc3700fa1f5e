/*
 * Receives the outcome of uploading a comment's images. On success it maps each local image path
 * to the key returned for it and sends the comment; on failure it reports error -100700 with a
 * fixed message to the caller's callback. Progress updates are ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CommentImageUploadListener implements UploadCallback3 {
    final CommentImageUploadTask uploadTask;

    CommentImageUploadListener(CommentImageUploadTask commentImageUploadTask) {
        this.uploadTask = commentImageUploadTask;
    }

    @Override
    public void onUploadSuccess(Map<String, String> imagesKey) {
        Log.i(this.uploadTask.compressTask.manager.className, "send topic upload img succ");
        // A fresh list is built each time, in localImgPathList order; paths with no key in the map
        // are left out, so there can be fewer keys than images.
        this.uploadTask.compressTask.commentInfo.imgKeyList = new ArrayList<>();
        for (int i = 0; i < this.uploadTask.compressTask.commentInfo.localImgPathList.size(); i++) {
            String imageKey = imagesKey.get(this.uploadTask.compressTask.commentInfo.localImgPathList.get(i));
            if (imageKey != null) {
                this.uploadTask.compressTask.commentInfo.imgKeyList.add(imageKey);
            }
        }
        this.uploadTask.compressTask.manager.postCommentRequest(this.uploadTask.compressTask.commentInfo, this.uploadTask.compressedImages, this.uploadTask.compressTask.callback);
    }

    @Override
    public void onUploadFailure(List<String> filePaths, Map<String, String> uploadedFiles, List<String> failedFiles) {
        Log.w(this.uploadTask.compressTask.manager.className, "send comment upload img failed");
        this.uploadTask.compressTask.callback.onResult(-100700, "回复评论失败,请重新进行评论");
    }

    @Override
    public void onUploadProgress(String path, int progress, int total) {
    }
}
