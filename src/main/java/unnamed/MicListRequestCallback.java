/*
 * Result handler for reloading the mic list. Success redraws the admin seat view and the operation
 * panel. Every failure code is logged and shown as an error toast.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicListRequestCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;

    MicListRequestCallback(ChannelMicPresenter channelMicPresenter, Context context) {
        super(context);
        this.owner = channelMicPresenter;
    }

    @Override
    public void onResultCode(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG,
                "requestChannelMicList success");
        owner.view.updateAdminViewData();
        owner.view.updateOperationData();
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        // Returning true for every code sends all failures to onCustomResult, not only known ones.
        return true;
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG, "requestChannelMicList %d %s", code, message);
        UiHelper.showErrorToastWithCode(owner.view.getActivity(), code, message);
    }

}
