/*
 * Handles the result of a download request. On result code 0 it reloads the download fragment's
 * list and, when showToast was passed true, shows the download-started message. Any other code is
 * ignored here.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.user.download.DownloadFragment;

class DownloadResultCallback3 extends BaseResultHandler {
    final DownloadListAdapter adapter;
    final boolean showToast;

    DownloadResultCallback3(DownloadListAdapter adapter, Fragment downloadFragment, boolean showToast) {
        super(downloadFragment);
        this.adapter = adapter;
        this.showToast = showToast;
    }

    @Override public void onResultCode(int err, String errMsg, Object... datas) {
        if (err == 0) {
            DownloadFragment.reloadList(adapter.fragment);
            if (showToast) {
                UiHelper.showToastResString(adapter.fragment.getActivity(), R.string.download_start_download);
            }
        }

    }
}
