/*
 * Keeps a static list of URL interceptors chosen by flag bits, runs each of them on a URL, and
 * reports whether any of them took the load over.
 */
package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class UrlFilterManager {
  private static List<UrlInterceptor> filters = new ArrayList<UrlInterceptor>();

  public static void setFlags(int flags) {
    // Each call replaces the whole list, so flags 0 leaves it empty.
    filters.clear();
    // bit 1: OAuth redirect filter
    if (hasFlag(flags, 1)) {
      filters.add(new OAuthRedirectFilter());
    }
  }

  private static boolean hasFlag(int flags, int flag) {
    return (flags & flag) != 0;
  }

  public static boolean filterUrl(WebView webView, String url) {
    boolean rs = false;
    for (UrlInterceptor i : filters) {
      // The non-short-circuit |= lets every filter run, even after one has returned true.
      rs |= i.interceptUrl(webView, url);
    }
    return rs;
  }

  public static void clearFilters() {
    filters.clear();
  }
}
