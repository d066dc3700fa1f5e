/*
 * Shop page whose title bar gets a right text button wired to ShopClickListener, which is then
 * hidden. JavaScript always loads, and common account parameters are appended to the URL on each
 * change.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

public class ShopWebHandler extends BaseWebPage {
  public ShopWebHandler(final FragmentActivity activity,
                        WebView webView,
                        WebPageHost host,
                        WebPageConfig config) {
    super(activity, webView, host, config);
  }

  @Override
  protected void onBeforeInit() {
    super.onBeforeInit();
  }

  @Override
  protected void setupTitleBar() {
    host.setRightText("我的商品", new ShopClickListener(this));
    host.setRightButtonVisible(false);
  }

  @Override
  protected boolean shouldLoadJs() {
    boolean ret = true;
    return ret;
  }

  @Override
  protected void onUrlChanged() {
    // appendCommonParams skips the append when the exact parameter block is already present, so
    // repeated changes do not stack it.
    config.url = UrlConfig.appendCommonParams(activity, config.url);
  }
}
