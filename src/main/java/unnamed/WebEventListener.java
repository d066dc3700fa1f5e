package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.rennonix.ga.client.web.TTWebViewActivity;

import java.util.Random;

/**
 * Page events of TTWebViewActivity: a started page shows the progress bar and lets
 * DelayedRunnable move it on; a finished or failed page hides the loading view, and a failed one
 * shows the retry view.
 */
public class WebEventListener implements WebViewCallback {

    final TTWebViewActivity activity;

    public WebEventListener(TTWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.random = new Random();
        activity.handler.removeCallbacks(activity.delayedRunnable);
        activity.handler.post(activity.delayedRunnable);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.handler.removeCallbacks(activity.delayedRunnable);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.loadingView.setVisibility(View.GONE);
        activity.findViewById(R.id.retry_ll).setVisibility(View.VISIBLE);
        activity.handler.removeCallbacks(activity.delayedRunnable);
    }
}
