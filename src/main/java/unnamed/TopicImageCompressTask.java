/*
 * Prepares a topic's image bytes for upload and hands them to the main thread. If the topic is
 * flagged as already compressed, each file is read as is; otherwise it is compressed with
 * GABitmapUtil. The bytes go into a TopicImageUploadTask posted to the main thread.
 */
package unnamed;

import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class TopicImageCompressTask implements Runnable {
    final GameCircleManager manager;
    final ResultCallback callback;
    final List paths;
    final CircleTopicInfo topicInfo;

    TopicImageCompressTask(GameCircleManager gameCircleManager, List list, CircleTopicInfo circleTopicInfo, ResultCallback resultCallback) {
        this.manager = gameCircleManager;
        this.paths = list;
        this.topicInfo = circleTopicInfo;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        List<byte[]> compressedImages = new ArrayList<>();
        for (String path : (List<String>) this.paths) {
            byte[] compressedData;
            // The flag is set by CircleImageSaveDoneTask and TopicSaveDoneTask; when it is set,
            // files are read unchanged instead of being compressed a second time.
            if (this.topicInfo.imgCompressed) {
                compressedData = FileUtils.readFileToBinary(path);
            } else {
                compressedData = GABitmapUtil.compressImageFromFile(path);
            }
            if (compressedData != null) {
                compressedImages.add(compressedData);
                Log.d(this.manager.className, "org file size = " + new File(path).length() + " compress size = " + compressedData.length);
            }
        }
        this.manager.postToMainThread(new TopicImageUploadTask(this, compressedImages));
    }
}
