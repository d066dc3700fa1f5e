/*
 * A WebView that stores a VideoChromeClient when one is installed, exposes it through a static
 * accessor, and attaches a VideoJsBridge under the name "_VideoEnabledWebView". Each of the four
 * load overrides calls injectJsInterface before delegating, so the bridge is registered before the
 * first page or data loads. A flag ensures it is added only once. Installing any non-null chrome
 * client also turns JavaScript on.
 */
package com.rennonix.ga.client.common.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

import unnamed.VideoChromeClient;
import unnamed.VideoJsBridge;

public class VideoEnabledWebView extends WebView {

    /**
     * Returns null until setWebChromeClient has received a VideoChromeClient.
     */
    public static VideoChromeClient getChromeClient(VideoEnabledWebView webView) {
        return webView.chromeClient;
    }

    // See setWebChromeClient() for more info
    private VideoChromeClient chromeClient;

    // See addJavascriptInterface() for more info
    private boolean jsInterfaceAdded = false;

    public VideoEnabledWebView(final Context context) {
        super(context);
    }

    public VideoEnabledWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {

        // Here a reference to the VideoChromeClient is stored for internal use
        if (client != null) {
            // JavaScript is enabled for any non-null client, not only VideoChromeClient instances.
            getSettings().setJavaScriptEnabled(true);
            if (client instanceof VideoChromeClient) {
                this.chromeClient = (VideoChromeClient)client;
            }
        }

        // A null client still reaches super, but the stored chromeClient keeps its previous value.
        super.setWebChromeClient(client);
    }

    @Override
    public void loadData(final String data, final String mimeType, final String encoding) {
        injectJsInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType, final String encoding,
            final String historyUrl) {
        injectJsInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(final String url) {
        injectJsInterface();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        injectJsInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Adds the "_VideoEnabledWebView" JavaScript interface before any load call. It will be added only once.
     */
    private void injectJsInterface() {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(new VideoJsBridge(this), "_VideoEnabledWebView");
            jsInterfaceAdded = true;
        }
    }

}
