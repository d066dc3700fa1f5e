/*
 * Receives the outcome of uploading a topic's images. On success it collects the returned keys in
 * localImgPathList order and sends the topic with postTopicRequest. On failure it drops the topic
 * from the manager's pending topics and saves it as failed with error -100701. Progress is
 * forwarded as an event to IGameCircleSendTopicProgress clients.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TopicImageUploadListener implements UploadCallback3 {
    final TopicImageUploadTask uploadTask;

    TopicImageUploadListener(TopicImageUploadTask topicImageUploadTask) {
        this.uploadTask = topicImageUploadTask;
    }

    @Override
    public void onUploadSuccess(Map<String, String> imagesKey) {
        Log.i(this.uploadTask.compressTask.manager.className, "send topic upload img succ");
        // Rebuilt on every success; a path the map has no key for is skipped, so there can be
        // fewer keys than images.
        this.uploadTask.compressTask.topicInfo.imgKeyList = new ArrayList<>();
        for (int i = 0; i < this.uploadTask.compressTask.topicInfo.localImgPathList.size(); i++) {
            String imageKey = imagesKey.get(this.uploadTask.compressTask.topicInfo.localImgPathList.get(i));
            if (imageKey != null) {
                this.uploadTask.compressTask.topicInfo.imgKeyList.add(imageKey);
            }
        }
        this.uploadTask.compressTask.manager.postTopicRequest(this.uploadTask.compressTask.topicInfo, this.uploadTask.compressedImages, this.uploadTask.compressTask.callback);
    }

    @Override
    public void onUploadFailure(List<String> filePaths, Map<String, String> uploadedFiles, List<String> failedFiles) {
        Log.w(this.uploadTask.compressTask.manager.className, "send topic upload img failed");
        // Removed by clientId before the failure is saved and the callback is told.
        this.uploadTask.compressTask.manager.pendingTopics.remove(this.uploadTask.compressTask.topicInfo.clientId);
        this.uploadTask.compressTask.manager.saveFailedTopicAndNotify(this.uploadTask.compressTask.topicInfo, this.uploadTask.compressedImages, this.uploadTask.compressTask.callback, -100701, null);
    }

    @Override
    public void onUploadProgress(String path, int progress, int total) {
        // Only progress and total are passed on; the path is not.
        EventCenter.notifyClients(IGameCircleEvent.IGameCircleSendTopicProgress.class, "onProgress", Integer.valueOf(progress), Integer.valueOf(total));
    }
}
