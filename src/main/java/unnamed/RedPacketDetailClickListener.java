/*
 * Serves as the host's action listener; a click opens the guild package web page in the host
 * activity.
 */
package unnamed;

import android.view.View;

class RedPacketDetailClickListener implements View.OnClickListener {

    final RedPacketStagePresenter presenter;

    RedPacketDetailClickListener(RedPacketStagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.openWebPage(presenter.getHostActivity(),
                UrlConfig.getGuildPackageUrl(presenter.getHostActivity()));
    }
}
