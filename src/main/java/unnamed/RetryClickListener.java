/*
 * Button of the channel list's icon dialog; it reports the presenter's pendingChannelId, set by
 * showPopupFor, to the panel listener as a selection.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ChannelListPresenter presenter;

    RetryClickListener(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.notifyChannelSelected(presenter.pendingChannelId);
    }
}
