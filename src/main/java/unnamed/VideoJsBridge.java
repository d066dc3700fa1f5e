/*
 * JavaScript bridge: when page script reports that a video ended, it posts a HideVideoViewRunnable
 * to close the full-screen view.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.rennonix.ga.client.common.browser.VideoEnabledWebView;

public class VideoJsBridge {
    final VideoEnabledWebView webView;

    public VideoJsBridge(VideoEnabledWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        // JavaScript interface calls arrive off the main thread, so the view change is posted to
        // the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new HideVideoViewRunnable(this));
    }
}
