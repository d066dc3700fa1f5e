/*
 * On success, rereads the topic from CircleService by the screen's circle and topic ids, ignoring
 * the result arguments, and binds it. topicView is used without a null check, so it must already
 * exist. On failure it shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class TopicInfoLoadCallback extends ResultCallback {
    final  FgmGameCircleItemDetail detail;

    public TopicInfoLoadCallback(FgmGameCircleItemDetail detail, Object owner) {
        super(owner);
        this.detail = detail;
    }
    @Override
    public void onResult(int resultCode, String message, Object... args) {
        if(resultCode == 0) {
            detail.topicInfo = ManagerProxy.getManager(CircleService.class).getTopicInfo(FgmGameCircleItemDetail.getCircleId(detail), FgmGameCircleItemDetail.getTopicId(detail));
            detail.topicView.bindTopic(detail.topicInfo);
        } else {
            UiHelper.showErrorToastWithCode(detail.getActivity(),resultCode,message);
        }
    }
}
