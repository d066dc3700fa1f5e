/*
 * Runs on the main thread to close the custom full-screen video view through the web view's chrome
 * client, doing nothing when none is set.
 */
package unnamed;

import com.rennonix.ga.client.common.browser.VideoEnabledWebView;

class HideVideoViewRunnable implements Runnable {
    final VideoJsBridge bridge;

    HideVideoViewRunnable(VideoJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (VideoEnabledWebView.getChromeClient(bridge.webView) != null) {
            VideoEnabledWebView.getChromeClient(bridge.webView).onHideCustomView();
        }
    }
}
