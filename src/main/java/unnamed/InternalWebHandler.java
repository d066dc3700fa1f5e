/*
 * Generic in-app web page whose bridge rights follow the URL's host. initBridge treats a URL as
 * allowed when its host equals the host of UrlConfig.baseUrl, or its authority matches
 * HOST_PATTERN, or, if it cannot be parsed, it starts with a fixed app prefix. That result enables
 * or forbids the data module's security methods at construction and on each setUrl. It also
 * decides whether common parameters are appended on a URL change, and it gates JavaScript loading
 * unless fromType is 1.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.javascript.handle.common.IApiModule;

import java.net.URI;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InternalWebHandler extends BaseWebPage {
  /**
   * Matches an authority of letters followed by .demo.example, e.g. "app.demo.example". The match
   * is anchored at both ends, so a port, user info, digits or an extra subdomain level make it
   * fail.
   */
  private static final Pattern HOST_PATTERN = Pattern.compile("^[a-zA-Z]+(\\.demo)(\\.example)$");

  public InternalWebHandler(final FragmentActivity activity,
                            WebView webView,
                            WebPageHost host,
                            WebPageConfig config) {
    super(activity, webView, host, config);

    initHost();
  }

  private void initHost() {
    IApiModule apiModule = getBridgeClient().getApiModule("data");
    if (apiModule != null) {
      // Runs again on every setUrl, so navigating from an allowed host to another one forbids the
      // security methods, and they are loaded again on return.
      if (initBridge()) {
        Log.i(logTag, "add some method for " + config.url);
        apiModule.loadSecurityMethod();
      } else {
        Log.i(logTag, "remove some method for " + config.url);
        apiModule.forbidSecurityMethod();
      }
    }
  }

  @Override
  protected void onBeforeInit() {
    super.onBeforeInit();
  }

  private OnItemSelectedListener resolveUrl() {
    return new InternalJsBridge(this);
  }

  @Override
  protected void setupTitleBar() {
    if (host != null) {
      host.setJsHandler(resolveUrl());

      List<Integer> shareIds = ShareMenuHelper.getDefaultShareIds();
      host.setMenuItems(shareIds);

      if (getUrl().startsWith(UrlConfig.getGoddessMainUrl())) {
        host.setMenuIcon(R.drawable.goddess_head_bg);
      }
    }
  }

  @Override
  protected void onUrlChanged() {
    super.onUrlChanged();
    // Only allowed hosts get the account uid and version appended to their URL.
    if (initBridge()) {
      config.url = UrlConfig.appendCommonParams(activity, config.url);
    }
  }

  @Override
  public void setUrl(String url) {
    super.setUrl(url);
    initHost();
  }

  @Override
  protected boolean shouldLoadJs() {
    // fromType 1 loads JavaScript whatever the host; any other value defers to initBridge.
    return config.fromType != 1 ? initBridge() : true;
  }

  private boolean initBridge() {
    boolean ret = true;

    if (!TextUtils.isEmpty(getUrl())) {
      String host2 = UrlConfig.getHost2();
      try {
        URI uri = new URI(getUrl());
        String authority = uri.getAuthority();
        if (host2 != null && host2.equalsIgnoreCase(uri.getHost())) {
          ret = true;
        } else if (!TextUtils.isEmpty(authority)) {
          Matcher matcher = HOST_PATTERN.matcher(authority);
          ret = matcher.find();
        } else {
          ret = false;
        }
        Log.i(logTag, "%s %b %s", getUrl(), ret, authority);
      } catch (Exception e) {
        Log.e(logTag, e);
        if (getUrl().startsWith("http://app.demo.example/") || getUrl().startsWith("https://app.demo.example/")) {
          ret = true;
        } else {
          ret = false;
        }
        Log.i(logTag, "result " + ret);
      }
    } else {
      ret = false;
    }

    return ret;
  }


  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);

    // Only for URLs containing this host string: the injected script looks for a play overlay in
    // the first video iframe once a second, at most eleven times. It swaps the overlay for a clone
    // without listeners, and a click on the clone passes the video source to Android.showToast.
    if (url.contains("mp.weixin.qq.com")) {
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
