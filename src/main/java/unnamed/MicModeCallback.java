/*
 * Handles the reply to ChannelMemberPresenter's mic mode change. Success redraws the mic manager
 * view and shows a toast chosen by the mode kept from the request. Failure logs the code and
 * message and shows an error toast.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicModeCallback extends BaseResultHandler {

    final ChannelMemberPresenter presenter;
    final int mode;


    MicModeCallback(ChannelMemberPresenter channelMicPresenter, Context context, int mode) {
        super(context);
        this.presenter = channelMicPresenter;
        this.mode = mode;
    }

    @Override
    protected void onResultCode(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "requestSetChannelMicMode success");
        this.presenter.view.updateMicManagerView();
        // Only modes 1 and 2 have a toast; any other mode shows none.
        if (this.mode == 1) {
            UiHelper.showToastMessage(this.presenter.view.getActivity(), this.presenter.view.getActivity().getString(R.string.toast_channel_mic_mode_free));
        } else if (this.mode == 2) {
            UiHelper.showToastMessage(this.presenter.view.getActivity(), this.presenter.view.getActivity().getString(R.string.toast_channel_mic_mode_silent));
        }
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "requestSetMicMode %d %s", Integer.valueOf(code), msg);
        UiHelper.showErrorToastWithCode(this.presenter.view.getActivity(), code, msg);
    }
}
