/*
 * Handles the result of ChannelMemberPresenter entering a channel. Success refreshes the host
 * views, requests the mic list and sets the title bar to the channel name. Failure either routes
 * to ChannelRoomDialogs or shows an error toast.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

    class EnterChannelCallback2 extends BaseResultHandler {
        final ChannelInfo info;
        final ChannelMemberPresenter presenter;

        EnterChannelCallback2(ChannelMemberPresenter userSettingPresenter, Context context, ChannelInfo channelInfo) {
            super(context);
            this.presenter = userSettingPresenter;
            this.info = channelInfo;
        }

        
        public void onResultCode(int result, String msg, Object... args) {
            // Loading is dismissed first. refreshMicList later triggers MicListCallback, which
            // redraws the admin and operation views again.
            UiHelper.dismissLoading();
            this.presenter.view.updateIfInChannel();
            this.presenter.view.updateAdminViewData();
            this.presenter.refreshMicList();

            // The title is only set when the fragment in that container has the expected type;
            // otherwise nothing happens.
            Fragment fragment = this.presenter.view.getActivity().getSupportFragmentManager().findFragmentById(R.id.channel_chatting_title_bar);
            if (fragment instanceof ChannelChattingTitleBarFragment) {
                ((ChannelChattingTitleBarFragment) fragment).setTitleText(this.info.channelName);
            }
        }


        protected boolean canHandleCustomCode(int code) {
            return true;
        }


        protected void onCustomResult(int code, String msg, Object... args) {
            // Code -2133 opens the room-or-channel dialog for this presenter's channel instead of
            // showing an error toast.
            if (code == -2133) {
                ChannelRoomDialogs.enterRoomOrChannel(this.presenter.view.getActivity(), this.presenter.channelId);
            } else {
                UiHelper.showErrorToastWithCode(this.presenter.view.getActivity(), code, msg);
            }
        }
    }
