/*
 * Handles the install result for DownloadButtonListener. Code 0 does nothing here. Any other code
 * shows an error toast with the code and message, then reloads the download list so the row is
 * rebuilt from its records.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.user.download.DownloadFragment;

class InstallCallback extends BaseResultHandler {
    final DownloadButtonListener parent;

    InstallCallback(DownloadButtonListener parent, Fragment downloadFragment) {
        super(downloadFragment);
        this.parent = parent;
    }

    @Override public void onResultCode(int err, String errMsg, Object... datas) {
        if (err != 0) {
            UiHelper.showErrorToastWithCode(parent.adapter.fragment.getActivity(), err, errMsg);
            DownloadFragment.reloadList(parent.adapter.fragment);
        }

    }
}
