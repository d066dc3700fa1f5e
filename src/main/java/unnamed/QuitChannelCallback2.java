/*
 * Handles the reply to leaving a channel. Success shows a toast naming the channel and finishes
 * the host activity. Failure shows an error toast and leaves the screen open.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.plugin.channel.ChannelInfo;

    class QuitChannelCallback2 extends BaseResultHandler {
        final ChannelInfo info;
        final ChannelMemberPresenter presenter;

        QuitChannelCallback2(ChannelMemberPresenter userSettingPresenter, Context context, ChannelInfo channelInfo) {
            super(context);
            this.presenter = userSettingPresenter;
            this.info = channelInfo;
        }

        
        public void onResultCode(int code, String msg, Object... args) {
            // The name comes from the ChannelInfo kept when the quit was requested.
            UiHelper.showToastMessage(this.presenter.view.getActivity(), this.presenter.view.getActivity().getString(R.string.toast_channel_quit_format, this.info.getChannelName()));
            this.presenter.view.getActivity().finish();
        }

        
        protected boolean canHandleCustomCode(int code) {
            return true;
        }

        
        protected void onCustomResult(int code, String msg, Object... args) {
            UiHelper.showErrorToastWithCode(this.presenter.view.getActivity(), code, msg);
        }
    }
