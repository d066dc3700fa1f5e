package unnamed;

import android.webkit.WebView;

import com.rennonix.ga.javascript.handle.common.IApiModule;
import com.rennonix.ga.javascript.handle.common.TTJSInterface;

/**
 * Collects what a BridgeWebViewClient needs: the JS modules, the page callback and the url to
 * fall back to when a page fails to load.
 */
public class BridgeBuilder {

    private final WebView webView;
    private final TTJSInterface jsInterface = new TTJSInterface();
    private String defaultUrl;
    private WebViewCallback callback;
    private boolean hasModules;

    public BridgeBuilder(WebView webView) {
        this.webView = webView;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void addModule(IApiModule module) {
        jsInterface.addApiModule(module);
        hasModules = true;
    }

    /**
     * The JS interface is added to the page only when modules were added.
     */
    public BridgeWebViewClient build() {
        if (hasModules) {
            webView.addJavascriptInterface(jsInterface, BridgeWebViewClient.JS_INTERFACE_NAME);
        }
        return new BridgeWebViewClient(webView, jsInterface, defaultUrl, callback);
    }
}
