/*
 * Drives the loading indicators of WebGameActivity from page events, reaching its progress bar,
 * loading view, handler and delayed runnable through static accessors. A page start resets the bar
 * to 0, shows it, gives the activity a new Random and restarts the delayed runnable. A finish
 * hides both views and stops the runnable. An error hides only the loading view and stops the
 * runnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.rennonix.ga.client.web.WebGameActivity;

import java.util.Random;

/**
 * Page events of WebGameActivity, the same as WebEventListener does for TTWebViewActivity.
 */
public class WebEventListener2 implements WebViewCallback {

    final WebGameActivity activity;

    public WebEventListener2(WebGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebGameActivity.getProgressBar(activity).setProgress(0);
        WebGameActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        WebGameActivity.setRandom(activity, new Random());
        // Any pending copy is removed before posting, so a page that starts again before finishing
        // leaves no second copy queued.
        WebGameActivity.getHandler(activity).removeCallbacks(WebGameActivity.getDelayedRunnable(activity));
        WebGameActivity.getHandler(activity).post(WebGameActivity.getDelayedRunnable(activity));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebGameActivity.getLoadingView(activity).setVisibility(View.GONE);
        WebGameActivity.getProgressBar(activity).setVisibility(View.GONE);
        WebGameActivity.getHandler(activity).removeCallbacks(WebGameActivity.getDelayedRunnable(activity));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebGameActivity.getLoadingView(activity).setVisibility(View.GONE);
        WebGameActivity.getHandler(activity).removeCallbacks(WebGameActivity.getDelayedRunnable(activity));
    }
}
