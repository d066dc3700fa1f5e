/*
 * Handles the reply to ChannelMemberPresenter's mic release in mode 1. Both outcomes hide the
 * progress bar. Success then redraws the admin and operation views. Failure logs the code and
 * message and shows an error toast.
 */
package unnamed;

import android.view.View;
import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicReleaseCallback extends BaseResultHandler {

    final ChannelMemberPresenter presenter;

    MicReleaseCallback(ChannelMemberPresenter channelMicPresenter, Context context) {
        super(context);
        this.presenter = channelMicPresenter;
    }

    @Override
    public void onResultCode(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "release Mic success");
        // These are the same steps the presenter runs locally for a release outside mode 1.
        presenter.view.getSummerProgress().setVisibility(View.GONE);
        presenter.view.updateAdminViewData();
        presenter.view.updateOperationData();
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "releaseMic %d %s", Integer.valueOf(code), msg);
        presenter.view.getSummerProgress().setVisibility(View.GONE);
        UiHelper.showErrorToastWithCode(presenter.view.getActivity(), code, msg);
    }
}
