/*
 * Click handler for the author row. For an official topic it opens the circle detail screen, but
 * only when circle info is available. For other topics it opens the creator's user detail screen.
 * Clicks from any view other than R.id.dv_ are ignored, and updateAuthor attaches this handler to
 * exactly that view.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleInfo;

class TopicHeaderClickListener implements View.OnClickListener {

    final GameCircleTopicView topicView;

    TopicHeaderClickListener(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dv_:
                if (topicView.isOfficialTopic()) {
                    CircleInfo circleInfo = topicView.getCircleInfo();
                    if (circleInfo != null) {
                        NavigationUtil.startGameCircleDetailActivity(topicView.activity, circleInfo.id, 0, 4);
                    }
                } else {
                    NavigationUtil.startUserDetailActivity(topicView.activity, topicView.detailFragment.getTopicInfo().creator.account);
                }
                break;
        }
    }
}
