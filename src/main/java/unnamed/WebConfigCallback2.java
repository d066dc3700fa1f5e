/*
 * Drives WebGameActivity's progress bar and title bar from the WebView's load progress and page
 * title.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennonix.ga.client.web.WebGameActivity;

/**
 * Load progress and page title of WebGameActivity, the same as WebConfigCallback.
 */
public class WebConfigCallback2 extends WebChromeClient {

    final WebGameActivity activity;

    public WebConfigCallback2(WebGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar only moves forward: with the bar at 40, a real 30 is ignored and a real 55 sets
        // 55.
        if (newProgress > WebGameActivity.getProgressBar(activity).getProgress()) {
            WebGameActivity.getProgressBar(activity).setProgress(newProgress);
        }
        if (newProgress >= 100) {
            WebGameActivity.getProgressBar(activity).setVisibility(View.GONE);
            // At full load the pending delayed runnable is removed so it does not run after the
            // page has loaded.
            WebGameActivity.getHandler(activity).removeCallbacks(WebGameActivity.getDelayedRunnable(activity));
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebGameActivity.getWebController(activity).setTitle(title);
    }
}
