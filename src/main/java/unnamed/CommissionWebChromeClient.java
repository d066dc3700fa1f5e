/*
 * Chrome client for the commission fragment's web view: it lets the default WebChromeClient handle
 * each received title first, then logs that title under the fragment's log tag.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.commission.CommissionInfoFragment;

public class CommissionWebChromeClient extends WebChromeClient {
    final CommissionInfoFragment fragment;

    public CommissionWebChromeClient(CommissionInfoFragment commissionInfoFragment) {
        this.fragment = commissionInfoFragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.d(fragment.tag, "title " + title);
    }
}
