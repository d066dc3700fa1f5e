/*
 * Manages the embedded topic page. On each navigation and page finish, it adds or removes the
 * JavaScript bridge named Android depending on the URL's host. When a page finishes, it scrolls
 * the page by one pixel. For pages from the host literal it checks for, it also injects a script
 * that waits for the video play overlay and sends its click to the bridge. A load error replaces
 * the page and progress bar with webLoadingView until RetryClickListener2 swaps them back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennonix.ga.client.common.browser.TTWebJSBridge;

class TopicWebViewClient extends WebViewClient {

    final GameCircleTopicView topicView;

    TopicWebViewClient(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    // The bridge is kept for the topic's own site and the WeChat article pages whose video
    // script calls Android.showToast; any other page the view moves to loads without it.
    private boolean isTrustedUrl(String url) {
        // A URL with no host is rejected. If the topic content has no host, topicHost is null and
        // only the literal host can match. Both comparisons ignore case.
        String host = Uri.parse(url).getHost();
        String topicHost = Uri.parse(topicView.detailFragment.getTopicInfo().content).getHost();
        return host != null && (host.equalsIgnoreCase("mp.weixin.qq.com") || host.equalsIgnoreCase(topicHost));
    }

    private void setBridge(WebView webView, String url) {
        // A WebView exposes added or removed interfaces only from the next page load. That is why
        // this runs before each navigation and again when each page finishes.
        if (isTrustedUrl(url)) {
            webView.addJavascriptInterface(new TTWebJSBridge(topicView.activity), "Android");
        } else {
            webView.removeJavascriptInterface("Android");
        }
    }

    /**
     * Returning false lets the WebView load the URL itself, so this only updates the bridge.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        setBridge(webView, url);
        return false;
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView != null) {
            // Uses topicView.webView, which destroyWebView sets to null, so no bridge is added to
            // a destroyed view.
            if (topicView.webView != null) {
                setBridge(topicView.webView, url);
            }

            // Every 1000 ms, the script looks inside the first element with class video_iframe for
            // the first element with class tvp_overlay_play. When it finds one, it replaces that
            // element with a clone, which does not carry listeners added with addEventListener,
            // then adds a click listener that passes the frame's first video src to
            // Android.showToast and stops polling. It stops after the check where count equals 10,
            // which is 11 checks in all.
            if (url.contains("mp.weixin.qq.com")) {
                webView.loadUrl("javascript:window.scrollBy(0,1);"
                        + "var count = 0;"
                        + "var checkBtn=setInterval(function(){"
                        + "var fullscreenBtn= document.getElementsByClassName('video_iframe')[0]" +
                        ".contentWindow.document.getElementsByClassName('tvp_overlay_play')[0];"
                        + "if(fullscreenBtn){"
                        + "var new_element=fullscreenBtn.cloneNode(true);"
                        + "fullscreenBtn.parentNode.replaceChild(new_element,fullscreenBtn);"
                        + "new_element.addEventListener('click', function(){"
                        + "var vidSrc=document.getElementsByClassName('video_iframe')[0].contentWindow.document.getElementsByTagName('video')[0].src;"
                        + "Android.showToast(vidSrc);"
                        + "}); "
                        + "clearInterval(checkBtn);"
                        + "};"
                        + "if(count == 10){clearInterval(checkBtn)};"
                        + "count++;"
                        + "console.log(fullscreenBtn)}, 1000);");
            } else {
                webView.loadUrl("javascript:window.scrollBy(0,1);");
            }
        }
    }

    /**
     * Hides the progress bar and page container and shows webLoadingView. RetryClickListener2
     * reverses this and reloads the page.
     */
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        UiHelper.setGone(topicView.webProgressBar);
        UiHelper.setGone(topicView.webContainer);
        UiHelper.setVisible(topicView.webLoadingView);
    }
}
