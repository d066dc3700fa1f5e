/*
 * Decides what happens when a WebView starts a download: either a confirmation dialog or a "not
 * allowed" toast, depending on whether the download URL or the page currently shown matches the
 * host list, or allowAll is set. The dialog text switches to a no-Wi-Fi message when the network
 * manager reports a mobile or other connection. Its buttons are DismissClickListener2 and
 * ConfirmClickListener, which read activity and webView directly; confirming calls startDownload,
 * which queues the file with the system DownloadManager and finishes the activity when the web
 * view holds no history.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

public class DownloadHandler implements DownloadListener {
    FragmentActivity activity;
    WebView webView;
    /**
     * When true, isHostAllowed accepts every URL and the host list is not consulted.
     */
    private boolean allowAll = false;
    /**
     * Host names compared against the lower-cased host of a URL; filled once by the constructor.
     */
    private List<String> trustedHosts = new ArrayList<String>();

    public DownloadHandler(FragmentActivity activity, WebView webView, boolean allowAll) {
        this.activity = activity;
        this.webView = webView;
        this.allowAll = allowAll;
        addTrustedHosts();
    }

    private void addTrustedHosts() {
        trustedHosts.add("games-portal.example");
        trustedHosts.add("192.168.9.230");
        trustedHosts.add("voice-app.example");
    }


    /**
     * Checks the page currently loaded in the web view instead of the download URL; a blank URL
     * counts as not allowed.
     */
    private boolean isCurrentUrlAllowed() {
        if (!StringUtils.isBlank(webView.getUrl())) {
            return isHostAllowed(webView.getUrl());
        } else {
            return false;
        }
    }

    @SuppressLint("DefaultLocale")
    private boolean isHostAllowed(String url) {
        if (!allowAll) {
            String host = Uri.parse(url).getHost();
            // URLs without a host (data:, about:) are never trusted
            if (host == null) {
                return false;
            }
            host = host.toLowerCase();
            boolean valid = false;
            for (int i = 0; i < trustedHosts.size(); i++) {
                String trusted = trustedHosts.get(i);
                // match the trusted host itself or one of its subdomains
                if (host.equals(trusted) || host.endsWith("." + trusted)) {
                    valid = true;
                    break;
                }
            }
            return valid;
        }
        return true;
    }

    private String getString(int resId) {
        return activity.getString(resId);
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
        // The download goes ahead if either its own URL or the page that started it matches;
        // otherwise only a toast appears and nothing is queued.
        if (isHostAllowed(url) || isCurrentUrlAllowed()) {

            String message = getString(R.string.browser_download_confirm_message);
            NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();

            if(networkType == NetworkType.MOBILE || networkType == NetworkType.OTHER) {
                message = getString(R.string.browser_download_confirm_message_no_wifi);
            }

            final AlertDialogFgm dialog = AlertDialogFgm.create(getString(R.string.dialog_title), message, true, true);
            dialog.setNegativeListener(new DismissClickListener2(this, dialog));
            dialog.setPositiveListener(new ConfirmClickListener(this, url, mimetype, dialog));
            dialog.show(activity.getSupportFragmentManager(), "");
        } else {
            UiHelper.showToastMessage(activity, getString(R.string.download_not_allowed));
        }
    }

    final void startDownload(String url, String mimeType) {
        String name = getFileName(url);
        DownloadManager dm;
        dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the public Downloads directory under the name taken from the URL's
        // last path segment.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        request.setMimeType(mimeType);
        dm.enqueue(request);
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // Same history check as DismissClickListener2: with an empty back/forward list the
        // activity is finished right after queuing.
        if (webBackForwardList != null && webBackForwardList.getSize() == 0) {
            activity.finish();
        }
    }

    /**
     * Returns everything after the last '/', e.g. "a/dir/b.apk?x=1" has its last '/' at index 5
     * and gives "b.apk?x=1", query string included. With no '/' or only one at index 0 the name is
     * empty, and a URL ending in '/' also yields an empty name.
     */
    private String getFileName(String url) {
        String name;
        int index = url.lastIndexOf("/");
        if (index > 0) {
            name = url.substring(index + 1);
        } else {
            name = "";
        }
        return name;
    }
}
