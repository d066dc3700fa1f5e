/*
 * Chooses the page class from config.pageType and constructs it with the same arguments, so each
 * class's constructor runs the whole page setup.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;

public class WebPageFactory {

    public static BaseWebPage createPage(FragmentActivity activity, WebView webView, WebPageHost host, WebPageConfig config) {
        BaseWebPage webPage;
        // Codes 1, 2, 3, 4, 6, 7 and 8 each map to one class; any other value, such as 0 or 5,
        // logs a warning and gets InternalWebHandler, the same class as code 4.
        switch (config.pageType) {
            case 7:
                webPage = new RechargeWebHandler(activity, webView, host, config);
                break;
            case 2:
                webPage = new ShopWebHandler(activity, webView, host, config);
                break;
            case 1:
                webPage = new MissionWebHandler(activity, webView, host, config);
                break;
            case 4:
                webPage = new InternalWebHandler(activity, webView, host, config);
                break;
            case 6:
                webPage = new RechargeWebPage(activity, webView, host, config);
                break;
            case 3:
                webPage = new GameRegionWebHandler(activity, webView, host, config);
                break;
            case 8:
                webPage = new ShortShareWebHandler(activity, webView, host, config);
                break;
            default:
                Log.w("fail", "%d is not impossible", config.pageType);
                webPage = new InternalWebHandler(activity, webView, host, config);
                break;
        }
        return webPage;
    }
}
