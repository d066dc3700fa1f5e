/*
 * Sends an image picked from the recent-images list. It first cancels any pending scroll-to-bottom
 * on the activity's handler. It then sends the image path as a one-element list and dismisses the
 * pushpin controller, or shows a gallery-failure toast when the path is blank.
 */
package unnamed;

import com.rennonix.ga.base.util.RecentImageInfo;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.chatting.ChattingActivity;

import java.util.ArrayList;
import java.util.List;

public class RecentImageCallback implements RecentImageListener {
    final ChattingActivity activity;

    public RecentImageCallback(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePicked(RecentImageInfo imageInfo) {
        // This runs before the null check, so even a null pick cancels the pending scroll.
        activity.handler.removeCallbacks(activity.scrollToBottomRunnable);
        if (imageInfo == null) {
            return;
        }
        if(!StringUtils.isBlank(imageInfo.path)) {
            List<String> images = new ArrayList<>();
            images.add(imageInfo.path);
            activity.sendImage(images);

            activity.pushpinController.dismiss();
        } else {
            UiHelper.showToastRes(activity, R.string.tt_chatting_open_gallery_failed);
        }
    }
}
