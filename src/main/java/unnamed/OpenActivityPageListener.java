/*
 * Opens the guild package web page in the host activity when the prize dialog's content link is
 * clicked.
 */
package unnamed;

import android.view.View;

class OpenActivityPageListener implements View.OnClickListener {

    final RedPacketStagePresenter presenter;

    OpenActivityPageListener(RedPacketStagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.openWebPage(presenter.getHostActivity(),
                UrlConfig.getGuildPackageUrl(presenter.getHostActivity()));
    }
}
