/*
 * Result handler for opening a closed mic seat in mode 1. Success refreshes the seat view and then
 * takes the mic. Every failure code is shown as an error toast.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicEntryOpenCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;

    MicEntryOpenCallback(ChannelMicPresenter channelMicPresenter, Context context) {
        super(context);
        this.owner = channelMicPresenter;
    }

    @Override
    public void onResultCode(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG,
                "openChannelMicEntry success");
        owner.view.updateAdminViewData();
        // Taking the mic follows only a successful open, so the seat exists before it is
        // requested.
        owner.requestMic();
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        UiHelper.showErrorToastWithCode(owner.view.getActivity(), code, message);
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }
}
