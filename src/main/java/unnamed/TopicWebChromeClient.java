/*
 * Copies page load progress into webProgressBar and hides the bar at 100. Values below 100 stay on
 * the bar after it is hidden, and loadOfficialWebContent reads them to decide whether the page has
 * already been loaded.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TopicWebChromeClient extends WebChromeClient {

    final GameCircleTopicView topicView;

    TopicWebChromeClient(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            topicView.webProgressBar.setVisibility(View.GONE);
        } else {
            topicView.webProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
