/*
 * Rewrites WebView loads of the OAuth authorize URL. When a URL starts with getAuthUrl, each
 * "#tt_redirect" marker in it is replaced with uin and key query parameters built from
 * GuildIdStore's user auth pair, and the rewritten URL is loaded instead. Returning true tells
 * UrlFilterManager that the load was taken over.
 */
package unnamed;

import android.support.v4.util.Pair;
import android.util.Base64;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Base64Utils;
import com.rennonix.ga.base.util.Log;

import java.net.URLEncoder;

/**
 * 这边通过对#tt_redirect做预处理，构建出跳转的地址
 */
public class OAuthRedirectFilter implements UrlInterceptor {
  private static final String tag = OAuthRedirectFilter.class.getSimpleName();

  @Override
  public boolean interceptUrl(WebView webView, String url) {
    boolean ret = true;
    if (matchesAuthUrl(url)) {
      // If building the parameters failed, the marker is replaced with an empty string.
      String realUrl = url.replace("#tt_redirect",  buildRedirectParams());
      Log.i(tag, "filter: %s", url);
      webView.loadUrl(realUrl);
    } else {
      ret = false;
    }
    return ret;
  }

  private boolean matchesAuthUrl(String url) {
    boolean ret = true;
    if (!url.startsWith(getAuthUrl())) {
      Log.i(tag, "not need to check %s", url);
      ret = false;
    }
    return ret;
  }

  public String getAuthUrl() {
    return "https://open.demo.example/access/oauth2/authorize";
  }

  private String buildRedirectParams() {
    String uin = String.valueOf(getCredentials().first);
    String redirectParams = "";
    try {
      // The uin is Base64 URL-safe encoded and then URL-encoded, while the key is only
      // URL-encoded.
      redirectParams = String.format("&uin=%s&key=%s", URLEncoder.encode(Base64Utils.encodeToString(uin.getBytes(), Base64.URL_SAFE), "UTF-8"), URLEncoder
          .encode(getCredentials().second, "UTF-8"));
    } catch (Exception e) {
      Log.e(tag, "create a code e = ", e);
    }

    return redirectParams;
  }

  private Pair<Integer, String> getCredentials() {
    return GuildIdStore.getUserAuth();
  }
}
