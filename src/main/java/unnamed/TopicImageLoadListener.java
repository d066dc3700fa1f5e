/*
 * Listens to the single-image load and calls adjustImageSize when loading ends, on success or
 * failure alike, using the holder and topic captured when the load started.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicImageLoadListener implements ImageLoadListener {

    final CircleTopicViewController controller;
    final TopicViewHolder holder;
    final CircleTopicInfo info;

    TopicImageLoadListener(CircleTopicViewController controller, TopicViewHolder holder, CircleTopicInfo info) {
        this.controller = controller;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onLoadSuccess(String url) {
        controller.adjustImageSize(holder, info);
    }

    @Override
    public void onLoadFailed(String url, int errCode, String errMsg) {
        controller.adjustImageSize(holder, info);
    }

}
