/*
 * Retry handler for the web refresh button, attached during the one-time WebView setup. It hides
 * the error view and shows the progress bar and page container. It then asks the fragment's
 * comment adapter to load comments for the topic, with a final argument of 0, and reloads the
 * topic URL through toHttpsUrl.
 */
package unnamed;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final GameCircleTopicView topicView;

    RetryClickListener2(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void onClick(View v) {
        UiHelper.setGone(topicView.webLoadingView);
        UiHelper.setVisible(topicView.webProgressBar);
        UiHelper.setVisible(topicView.webContainer);
        topicView.detailFragment.getCommentAdapter().loadComments(topicView.detailFragment.getTopicInfo().circleId, topicView.detailFragment.getTopicInfo().topicId, 0);
        topicView.webView.loadUrl(topicView.toHttpsUrl(topicView.detailFragment.getTopicInfo().content));
    }
}
