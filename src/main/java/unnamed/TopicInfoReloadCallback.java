package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class TopicInfoReloadCallback extends ResultCallback {
    final  FgmGameCircleItemDetail detail;

    public TopicInfoReloadCallback(FgmGameCircleItemDetail detail, Object owner) {
        super(owner);
        this.detail = detail;
    }
    @Override
    public void onResult(int resultCode, String message, Object... args) {
        if(resultCode == 0) {
            // Same as the load callback. The refreshed topic comes from the service's cache, not
            // from the callback arguments, and topicView must exist.
            detail.topicInfo = ManagerProxy.getManager(CircleService.class).getTopicInfo(FgmGameCircleItemDetail.getCircleId(detail), FgmGameCircleItemDetail.getTopicId(detail));
            detail.topicView.bindTopic(detail.topicInfo);
        } else {
            UiHelper.showErrorToastWithCode(detail.getActivity(),resultCode,message);
        }
    }
}
