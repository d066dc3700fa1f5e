/*
 * Routes a WebView's navigation and load events: urls with the message handler's prefix are
 * answered by that handler instead of loading, start, finish and error events go to the optional
 * callback, and a failed load falls back to the default url. The JS interface built by
 * BridgeBuilder is held here so modules can be looked up by name, and resume and release are
 * passed on to it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.browser.TTWebJSBridge;
import com.rennonix.ga.javascript.handle.common.IApiModule;
import com.rennonix.ga.javascript.handle.common.TTJSInterface;
import com.rennonix.ga.javascript.handle.javascript.BaseMessageHandler;
import com.rennonix.ga.javascript.handle.javascript.UriMessageHandler;

/**
 * WebViewClient of a BaseWebPage: hands the load events to the page, opens tt:// links through
 * UriMessageHandler, loads the default url once when a page fails, and keeps the page's JS
 * modules.
 */
public class BridgeWebViewClient extends WebViewClient {

    static final String JS_INTERFACE_NAME = "TTJSInterface";
    private static final String TAG = BridgeWebViewClient.class.getSimpleName();

    private final TTJSInterface jsInterface;
    private final String defaultUrl;
    private final WebViewCallback callback;
    /**
     * Its url prefix decides which links shouldOverrideUrlLoading intercepts.
     */
    private final BaseMessageHandler messageHandler = new UriMessageHandler();

    BridgeWebViewClient(WebView webView, TTJSInterface jsInterface, String defaultUrl, WebViewCallback callback) {
        this.jsInterface = jsInterface;
        this.defaultUrl = defaultUrl;
        this.callback = callback;
        // Pages call Android.showToast(videoSrc) to play a video full screen.
        webView.addJavascriptInterface(new TTWebJSBridge(webView.getContext()), "Android");
    }

    public IApiModule getApiModule(String name) {
        return jsInterface.getApiModule(name);
    }

    public void resume() {
        jsInterface.resume();
    }

    public void release() {
        jsInterface.release();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for other or null urls lets the WebView load them itself; for prefixed
        // urls the handler's result decides.
        if (url != null && url.startsWith(messageHandler.getUrlPrefix())) {
            return messageHandler.handleJsMessage(view, url);
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The callback is optional; without it only the default handling runs.
        if (callback != null) {
            callback.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            callback.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.w(TAG, "load %s failed %d %s", failingUrl, errorCode, description);
        if (callback != null) {
            callback.onReceivedError(view, errorCode, description, failingUrl);
        }
        // Skipping the fallback when the default url is the one that failed keeps a failing
        // default page from reloading itself in a loop; an empty default url turns the fallback
        // off.
        if (!TextUtils.isEmpty(defaultUrl) && !defaultUrl.equals(failingUrl)) {
            view.loadUrl(defaultUrl);
        }
    }
}
