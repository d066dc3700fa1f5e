package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page load events of a web page, passed on by BridgeWebViewClient.
 */
public interface WebViewCallback {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
