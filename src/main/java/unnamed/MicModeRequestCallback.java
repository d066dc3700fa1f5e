/*
 * Result handler for a mic mode change requested from ModeSelectListener through setMicMode.
 * Success redraws the mic manager view and toasts the new mode's name. Failures are logged and
 * shown as an error toast.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicModeRequestCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;
    /**
     * Mode that was asked for, kept so that the success toast can name it.
     */
    final int mode;

    MicModeRequestCallback(ChannelMicPresenter channelMicPresenter, Context context, int mode) {
        super(context);
        this.owner = channelMicPresenter;
        this.mode = mode;
    }

    @Override
    protected void onResultCode(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG, "requestSetChannelMicMode success");
        owner.view.updateMicManagerView();
        // Modes 1 and 2 are the two choices ModeSelectListener sends. Any other mode still
        // refreshes the view but shows no toast.
        if (mode == 1) {
            UiHelper.showToastMessage(owner.view.getActivity(), owner.view.getActivity()
                    .getString(R.string.menu_freemode));
        } else if (mode == 2) {
            UiHelper.showToastMessage(owner.view.getActivity(), owner.view.getActivity()
                    .getString(R.string.menu_lockmode));
        }
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG, "requestSetMicMode %d %s", code, message);
        UiHelper.showErrorToastWithCode(owner.view.getActivity(), code,
                message);
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }
}
