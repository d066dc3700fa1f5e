/*
 * On success, stores the topic from the first result argument and rebinds the topic view when it
 * exists. It then refreshes the download state and records the topic view, both after topicInfo
 * has been replaced. A failing code only shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class TopicDetailCallback extends ResultCallback {
    final FgmGameCircleItemDetail detail;

    public TopicDetailCallback(FgmGameCircleItemDetail detail, Object owner) {
        super(owner);
        this.detail = detail;
    }

    @Override
    public void onResult(int resultCode, String message, Object... args) {
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(detail.getActivity(), resultCode, message);
        } else {
            detail.topicInfo = (CircleTopicInfo) args[0];
            if (detail.topicView != null) {
                detail.topicView.bindTopic(detail.topicInfo);
            }
            FgmGameCircleItemDetail.refreshDownloadState(detail);
            FgmGameCircleItemDetail.trackTopicView(detail);
        }
    }
}
