/*
 * Handles the result of ChannelMemberPresenter opening a mic seat. Success redraws the admin view
 * and then applies for the mic. Failure shows an error toast and stops there.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicEntryOpenCallback2 extends BaseResultHandler {
    final ChannelMemberPresenter presenter;

    MicEntryOpenCallback2(ChannelMemberPresenter channelMicPresenter, Context context) {
        super(context);
        this.presenter = channelMicPresenter;
    }

    
    public void onResultCode(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "openChannelMicEntry success");
        this.presenter.view.updateAdminViewData();
        // This chaining is how the open-seat branch of requestMic ends up taking the mic.
        this.presenter.applyForMic();
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String msg, Object... args) {
        UiHelper.showErrorToastWithCode(this.presenter.view.getActivity(), code, msg);
    }
}
