package unnamed;

import android.view.View;

class CoverClickListener implements View.OnClickListener {

    final GameCircleTopicView topicView;

    CoverClickListener(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void onClick(View v) {
        NavigationUtil.startImageDetailActivity(topicView.activity, topicView.detailFragment.getTopicInfo2().getImageUrlList(),
                topicView.detailFragment.getTopicInfo2().getThubImageUrlList(), 0);
    }
}
