/*
 * Recharge-record page that hides the title bar's right button and always allows JavaScript. Its
 * URL comes from UrlConfig.buildRecordUrl with the current web token, both as the fallback and
 * whenever the URL changes.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;

public class RechargeWebHandler extends BaseWebPage {

  public RechargeWebHandler(final FragmentActivity activity,
                            WebView webView,
                            WebPageHost host,
                            WebPageConfig config) {
    super(activity, webView, host, config);
  }

  @Override
  protected void setupTitleBar() {
    host.setRightButtonVisible(false);
  }

  @Override
  protected boolean shouldLoadJs() {
    boolean ret = true;
    return ret;
  }

  @Override
  protected String getDefaultUrl() {
    // Applies the stored host setting first, defaulting to the given host, so that recordUrl is
    // rebuilt before use.
    UrlConfig.useHostSetting("http://203.0.113.11");
    config.url = UrlConfig.buildRecordUrl();
    Log.d(logTag, "fallback recharge order web url :" + UrlConfig.recordUrl);
    return config.url;
  }

  @Override
  protected void onUrlChanged() {
    config.url = UrlConfig.buildRecordUrl();
  }
}
