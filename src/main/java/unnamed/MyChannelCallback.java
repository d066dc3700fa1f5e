/*
 * Handles the my-channel list response: loading is hidden for every outcome, a failure shows an
 * error toast, and success shows the new list.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

class MyChannelCallback extends ResultCallback {
    final ChannelSearchPresenter presenter;

    MyChannelCallback(ChannelSearchPresenter presenter, Object context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... datas) {
        presenter.view.setLoadingVisible(View.GONE);
        if (ret != 0) {
            ToastDialog.showErrorToast(presenter.context, ret, errMsg);
        } else {
            List<ChannelInfo> likes = (List<ChannelInfo>) datas[0];
            presenter.view.setRecentChannels(likes);
            // Runs after setRecentChannels so the info request reads the ids of the list just
            // shown.
            presenter.loadChannelInfo();
        }
    }
}
