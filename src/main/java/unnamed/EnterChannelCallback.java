package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

class EnterChannelCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;
    final ChannelInfo info;

    EnterChannelCallback(ChannelMicPresenter channelMicPresenter, Context context,
                         ChannelInfo channelInfo) {
        super(context);
        this.owner = channelMicPresenter;
        this.info = channelInfo;
    }

    @Override
    public void onResultCode(int code, String message, Object... data) {
        // Only this success path dismisses the loading indicator. onCustomResult does not.
        UiHelper.dismissLoading();
        owner.view.updateIfInChannel();
        owner.view.updateAdminViewData();
        // The mic list is requested after the in-channel state and seats refresh.
        owner.refreshMicList();

        Fragment mTitle = owner.view.getActivity().getSupportFragmentManager().findFragmentById(R.id.channel_chatting_title_bar);
        // A missing fragment fails instanceof, so the title update is skipped. The name is the
        // entered room's (data[0]); info is a blank one for a room the app did not know before.
        if (mTitle instanceof ChannelChattingTitleBarFragment) {
            ((ChannelChattingTitleBarFragment)mTitle).setTitleText(((ChannelInfo) data[0]).channelName);
        }
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        // Code -2133 opens ChannelRoomDialogs.enterRoomOrChannel for this channel instead of an
        // error toast.
        if (code == -2133) {
            ChannelRoomDialogs.enterRoomOrChannel(owner.view.getActivity(), owner.channelId);
        } else {
            UiHelper.showErrorToastWithCode(owner.view.getActivity(), code, message);
        }
    }

}
