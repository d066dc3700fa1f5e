/*
 * Mission page with no title-bar setup and with JavaScript always allowed. It reloads the WebView
 * on every resume after the first, and on each pause it marks all mission updates read through
 * MissionApi.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.VersionUtil;

public class MissionWebHandler extends BaseWebPage {

  private boolean firstLoad = true;

  public MissionWebHandler(final FragmentActivity activity,
                           WebView webView,
                           WebPageHost host,
                           WebPageConfig config) {
    super(activity, webView, host, config);
  }

  @Override
  protected void setupTitleBar() {
  }

  @Override
  protected boolean shouldLoadJs() {
    return true;
  }

  @Override
  protected String getDefaultUrl() {
    // The fallback URL carries the account uid and the app version from
    // VersionUtil.getVersionInBit as query values.
    String url = String.format("http://203.0.113.10/mission/index.html?uid=%d&version=%d",
                               ManagerProxy.getManager(AccountService.class).getMyUid(),
                               VersionUtil.getVersionInBit(activity));

    Log.d(logTag, "fail back mission url = " + url);

    return url;
  }

  @Override
  public void onResume() {
    super.onResume();

    // The first resume follows the initial load, so skipping the reload here avoids loading the
    // page twice.
    if (firstLoad) {
      firstLoad = false;
    } else {
      webView.reload();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    ManagerProxy.getManager(MissionApi.class).markReadAllUpdate();
  }
}
