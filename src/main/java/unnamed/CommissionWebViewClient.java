/*
 * Tracks load failures with one flag. onPageStarted clears it, onReceivedError sets it and reports
 * failure to the fragment, and onPageFinished reports success only while the flag is still clear.
 * Because of this, a finish that arrives after an error in the same load cannot show the content
 * over the retry view; the next start resets the flag for a fresh attempt.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.commission.CommissionInfoFragment;

/**
 * A load error swaps the web content for the retry view; a finished load without error shows the
 * content again.
 */
public class CommissionWebViewClient implements WebViewCallback {
    final CommissionInfoFragment fragment;
    private boolean failed;

    public CommissionWebViewClient(CommissionInfoFragment commissionInfoFragment) {
        this.fragment = commissionInfoFragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!failed) {
            CommissionInfoFragment.showLoadResult(fragment, true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.w(fragment.tag, "load error " + errorCode + " " + description + " " + failingUrl);
        failed = true;
        CommissionInfoFragment.showLoadResult(fragment, false);
    }
}
