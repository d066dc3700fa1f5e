package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennonix.ga.client.web.TTWebViewActivity;

/**
 * Shows the real load progress of TTWebViewActivity once it passes the simulated one, and puts
 * the page title into the title bar.
 */
public class WebConfigCallback extends WebChromeClient {

    final TTWebViewActivity activity;

    public WebConfigCallback(TTWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress > activity.progressBar.getProgress()) {
            activity.progressBar.setProgress(newProgress);
        }
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.handler.removeCallbacks(activity.delayedRunnable);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.webController.setTitle(title);
    }
}
