package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.util.ArrayList;
import java.util.List;

class CircleImageSaveTask implements Runnable {
    final GameCircleManager manager;
    /**
     * When non-null, read by index, so element i must hold the bytes for old path i.
     */
    final List compressedImages;
    final Runnable onDone;
    final CircleTopicInfo topicInfo;

    CircleImageSaveTask(GameCircleManager gameCircleManager, CircleTopicInfo circleTopicInfo, List list, Runnable runnable) {
        this.manager = gameCircleManager;
        this.topicInfo = circleTopicInfo;
        this.compressedImages = list;
        this.onDone = runnable;
    }

    @Override
    public void run() {
        List<String> paths = new ArrayList<>(this.topicInfo.localImgPathList);
        // Images whose bytes are null are dropped, so the rebuilt list can be shorter than the old
        // one.
        this.topicInfo.localImgPathList = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            byte[] bytes;
            String path = paths.get(i);
            if (this.compressedImages != null) {
                bytes = (byte[]) this.compressedImages.get(i);
            } else {
                bytes = GABitmapUtil.compressImageFromFile(path);
            }
            if (bytes != null) {
                // The file name comes from the current time in milliseconds and the image index.
                String newAttachName = "circle_img_" + System.currentTimeMillis() + "_" + i;
                String newPath = AppConfig.getFileConfig().getAppThumbDirPath() + newAttachName;
                this.topicInfo.localImgPathList.add(newPath);
                FileUtils.writeFile(newPath, bytes);
            }
        }
        this.manager.postToMainThread(new CircleImageSaveDoneTask(this));
    }
}
