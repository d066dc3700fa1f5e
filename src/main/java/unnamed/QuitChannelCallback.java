/*
 * Result handler for leaving a channel. Success shows a goodbye toast that names the channel and
 * then closes the screen. Every failure code is shown as an error toast and leaves the screen
 * open.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.plugin.channel.ChannelInfo;

class QuitChannelCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;
    final ChannelInfo info;

    QuitChannelCallback(ChannelMicPresenter channelMicPresenter, Context context,
                        ChannelInfo channelInfo) {
        super(context);
        this.owner = channelMicPresenter;
        this.info = channelInfo;
    }

    @Override
    public void onResultCode(int code, String message, Object... data) {
        // The channel name comes from the ChannelInfo passed to quitChannel2, and it fills the
        // format argument of the message resource.
        UiHelper.showToastMessage(owner.view.getActivity(),
                owner.view.getActivity().getString(
                        R.string.common_quit_subper_message, info.getChannelName()));
        // The activity is finished only after a successful quit.
        owner.view.getActivity().finish();
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        UiHelper.showErrorToastWithCode(owner.view.getActivity(), code, message);
    }
}
