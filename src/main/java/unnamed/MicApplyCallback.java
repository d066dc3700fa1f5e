/*
 * Handles the result of ChannelMemberPresenter's mic application. Success and failure both hide
 * the progress bar. On success, mode 1 refreshes the mic list from the server. Other modes call
 * requestChannelMicForFreeMode and redraw the admin and operation views directly.
 */
package unnamed;

import android.view.View;
import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicApplyCallback extends BaseResultHandler {

    final ChannelMemberPresenter presenter;

    MicApplyCallback(ChannelMemberPresenter channelMicPresenter, Context context) {
        super(context);
        this.presenter = channelMicPresenter;
    }


    @Override
    public void onResultCode(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "request Mic success");
        presenter.view.getSummerProgress().setVisibility(View.GONE);
        // The mode is read at result time, not when the request was sent.
        if (presenter.getMicMode2() == 1) {
            presenter.refreshMicList();
            return;
        }
        ManagerProxy.getManager(ChannelMicService.class).requestChannelMicForFreeMode();
        presenter.view.updateAdminViewData();
        presenter.view.updateOperationData();
    }
    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String msg, Object... args) {
        presenter.view.getSummerProgress().setVisibility(View.GONE);
        UiHelper.showErrorToastWithCode(this.presenter.view.getActivity(), code, msg);
    }
}
