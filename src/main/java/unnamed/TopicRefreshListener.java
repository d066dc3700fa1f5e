/*
 * Pull-to-refresh handler that requests fresh topic info for the screen's circle and topic.
 * TopicRefreshCallback2 then rebinds the topic and reloads the first comment page.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class TopicRefreshListener implements  PullRefreshListener {
    final FgmGameCircleItemDetail detail;
    public TopicRefreshListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onRefresh() {
        ManagerProxy.getManager(CircleService.class).requestCircleTopicInfo(FgmGameCircleItemDetail.getCircleId(detail), FgmGameCircleItemDetail.getTopicId(detail), new TopicRefreshCallback2(this,detail));
    }
}
