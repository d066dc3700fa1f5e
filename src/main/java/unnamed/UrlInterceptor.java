/*
 * Hook that may take over a WebView URL load, returning true when it did.
 */
package unnamed;

import android.webkit.WebView;

public interface UrlInterceptor {
  boolean interceptUrl(WebView view, String url);
}
