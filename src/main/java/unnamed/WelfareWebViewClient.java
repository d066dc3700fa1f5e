/*
 * Drives the loading state of the welfare web page. A page start shows the loading view only while
 * viewReady is set. A page finish clears the flag, hides the loading view and runs a page script.
 * An error offers a retry that sets the flag and reloads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.rennonix.ga.client.gamecircles.detail.welfare.WelfareTopicFragment;
import com.rennonix.ga.javascript.handle.common.JSInvokeUtil;

public class WelfareWebViewClient implements WebViewCallback {

    final WelfareTopicFragment fragment;

    public WelfareWebViewClient(WelfareTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (fragment.viewReady) {
            fragment.contentView.showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Cleared here so later page starts show no loading view unless a retry sets the flag
        // again.
        fragment.viewReady = false;
        fragment.contentView.hide();
        // Sets the body's minimum height in px to the value of contentWidthDp, and its height to
        // auto.
        JSInvokeUtil.evaluateJavaScript(view, "javascript:document.getElementsByTagName('body')[0].style.minHeight='" + fragment.contentWidthDp + "px';document.getElementsByTagName('body')[0].style.height='auto'");
        WelfareTopicFragment.reloadWebView(fragment);
        WelfareTopicFragment.resumeWebView(fragment);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WelfareTopicFragment.refreshWebView(fragment);
        fragment.contentView.showRetryButton(new WelfareRetryClickListener(this));
    }
}
