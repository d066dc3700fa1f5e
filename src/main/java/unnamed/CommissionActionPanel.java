package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

/**
 * Commission web page (web type 9). The commission activity's tool bar is handed to the JS
 * modules as the content view, so the page can show or hide it; the page has no title bar of its
 * own.
 */
public class CommissionActionPanel extends BaseWebPage {

    public CommissionActionPanel(FragmentActivity activity, WebView webView, WebPageHost host, View toolBar,
                                 WebPageConfig config) {
        super(activity, webView, host, toolBar, config);
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected boolean shouldLoadJs() {
        return true;
    }
}
