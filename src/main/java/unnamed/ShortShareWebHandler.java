/*
 * Page for short share links. Its menu has only the refresh item, handled by ShortShareJsBridge,
 * and JavaScript loading is turned off. Web SQL database storage is enabled on top of the base
 * cache settings. On URLs containing a given host string it injects the same video-overlay script
 * as InternalWebHandler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import java.util.List;

public class ShortShareWebHandler extends BaseWebPage {
  public ShortShareWebHandler(final FragmentActivity activity,
                              WebView webView,
                              WebPageHost host,
                              WebPageConfig config) {
    super(activity, webView, host, config);
  }

  @Override
  protected void onBeforeInit() {
    super.onBeforeInit();
  }

  private OnItemSelectedListener initHost() {
    return new ShortShareJsBridge(this);
  }

  @Override
  protected void setupTitleBar() {
    if (host != null) {
      host.setJsHandler(initHost());

      List<Integer> shareIds = ShareMenuHelper.getRefreshOnlyIds();
      host.setMenuItems(shareIds);
    }
  }

  @Override
  protected void onUrlChanged() {
    super.onUrlChanged();
  }

  @Override
  public void setUrl(String url) {
    super.setUrl(url);
  }

  @Override
  protected boolean shouldLoadJs() {
    // The only handler in this package that always returns false here.
    boolean ret = false;
    return ret;
  }

  @Override
  protected void applyCacheSettings() {
    super.applyCacheSettings();
    // Called after super, so the base settings stay in place and database storage is added on top.
    webView.getSettings().setDatabaseEnabled(true);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);

    if (url.contains("mp.weixin.qq.com")) {
      // The script checks once a second for the play overlay in the first video iframe and stops
      // once the overlay is found or after the eleventh check. It replaces the overlay with a
      // clone without listeners, whose click sends the video source to Android.showToast.
      webView.loadUrl("javascript:" +
                          "var count = 0;" +
                          "var checkBtn=setInterval(function(){" +
                          "var fullscreenBtn= document.getElementsByClassName('video_iframe')[0].contentWindow.document.getElementsByClassName('tvp_overlay_play')[0]; " +
                          "if(fullscreenBtn){" +
                          "var new_element=fullscreenBtn.cloneNode(true);" +
                          "fullscreenBtn.parentNode.replaceChild(new_element,fullscreenBtn);" +
                          "new_element.addEventListener('click', function(){var vidSrc=document.getElementsByClassName('video_iframe')[0].contentWindow.document.getElementsByTagName('video')[0].src;Android.showToast(vidSrc);}); clearInterval(checkBtn);}" +
                          " if(count == 10){clearInterval(checkBtn)}" +
                          " count++;" +
                          "console.log(fullscreenBtn)}" +
                          ", 1000);"
                     );
    }
  }

}
