/*
 * Result handler for a channel-info refresh: a nonzero ret shows an error toast, while zero casts
 * the first data element to a channel list and passes it to the view's refreshChannels.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

class ChannelInfoCallback extends ResultCallback {

    final ChannelSearchPresenter presenter;

    ChannelInfoCallback(ChannelSearchPresenter presenter, Object context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... datas) {
        if (ret != 0) {
            ToastDialog.showErrorToast(presenter.context, ret, errMsg);
        } else {
            presenter.view.refreshChannels((List<ChannelInfo>) datas[0]);
        }
    }
}
