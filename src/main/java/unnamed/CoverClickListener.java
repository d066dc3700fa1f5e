/*
 * Opens the image detail screen for the single-image cover. It passes the topic's full-size and
 * thumbnail URL lists and starts at index 0.
 */
package unnamed;

import android.view.View;

class CoverClickListener implements View.OnClickListener {

    final GameCircleTopicView topicView;

    CoverClickListener(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void onClick(View v) {
        NavigationUtil.startImageDetailActivity(topicView.activity, topicView.detailFragment.getTopicInfo().getImageUrlList(),
                topicView.detailFragment.getTopicInfo().getThubImageUrlList(), 0);
    }
}
