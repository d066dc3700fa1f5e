/*
 * Recharge page that always registers the bridge modules and always uses the URL from
 * UrlConfig.buildRechargeUrl, writing it into config.url as the fallback, on every URL change and
 * on each resume after the first, which also loads it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;

public class RechargeWebPage extends BaseWebPage {

    /**
     * The first resume only clears this flag; each later one rebuilds and loads the URL.
     */
    private boolean firstResume = true;

    public RechargeWebPage(FragmentActivity activity, WebView webView, WebPageHost page, WebPageConfig config) {
        super(activity, webView, page, config);
    }

    @Override
    protected void setupTitleBar() {
        host.setRightButtonVisible(true);
        // The text button is added only when the host has no custom title view.
        if (host.getTitleView() == null) {
            host.setRightText("交易记录", new RechargeClickListener(this));
        }
    }

    @Override
    protected boolean shouldLoadJs() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            config.url = UrlConfig.buildRechargeUrl();
            webView.loadUrl(config.url);
        }
    }

    @Override
    public void reload() {
        super.reload();
        webView.clearHistory();
    }

    @Override
    protected String getDefaultUrl() {
        UrlConfig.useHostSetting("http://203.0.113.10");
        config.url = UrlConfig.buildRechargeUrl();
        Log.d(logTag, "fallback recharge web url :" + config.url);
        return config.url;
    }

    @Override
    protected void onUrlChanged() {
        // Ignores the URL just set and replaces it with the built recharge URL.
        config.url = UrlConfig.buildRechargeUrl();
    }
}
