/*
 * Compresses the images for a comment and hands the bytes to the upload step. Each path is
 * compressed with GABitmapUtil and the sizes before and after are logged; the list of byte arrays
 * is then posted to the main thread inside a CommentImageUploadTask.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class CommentImageCompressTask implements Runnable {
    final GameCircleManager manager;
    final ResultCallback callback;
    final CircleTopicCommentInfo commentInfo;
    final List paths;

    CommentImageCompressTask(GameCircleManager gameCircleManager, List list, CircleTopicCommentInfo circleTopicCommentInfo, ResultCallback resultCallback) {
        this.manager = gameCircleManager;
        this.paths = list;
        this.commentInfo = circleTopicCommentInfo;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        List<byte[]> compressedImages = new ArrayList<>();
        for (String path : (List<String>) this.paths) {
            byte[] compressedData = GABitmapUtil.compressImageFromFile(path);
            // A null result is skipped, leaving fewer arrays; CommentImageUploadTask compares that
            // count with localImgPathList and reports -100700 when they differ.
            if (compressedData != null) {
                compressedImages.add(compressedData);
                Log.d(this.manager.className, "org file size = " + new File(path).length() + " compress size = " + compressedData.length);
            }
        }
        this.manager.postToMainThread(new CommentImageUploadTask(this, compressedImages));
    }
}
