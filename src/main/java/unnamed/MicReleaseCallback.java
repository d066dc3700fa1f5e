package unnamed;

import android.view.View;
import android.content.Context;

import com.rennonix.ga.base.util.Log;

/**
 * Handles the server reply to a mic release, used in mode 1 only.
 */
class MicReleaseCallback extends BaseResultHandler {

    final ChannelMemberPresenter presenter;

    MicReleaseCallback(ChannelMemberPresenter channelMicPresenter, Context context) {
        super(context);
        this.presenter = channelMicPresenter;
    }

    @Override
    public void onResultCode(int i, String str, Object... objArr) {
        Log.i(ChannelMemberPresenter.TAG, "release Mic success");
        // The progress indicator is hidden whether the release succeeds or fails.
        presenter.view.getSummerProgress().setVisibility(View.GONE);
        presenter.view.updateAdminViewData();
        presenter.view.updateOperationData();
    }

    @Override
    protected boolean canHandleCustomCode(int i) {
        return true;
    }

    @Override
    protected void onCustomResult(int i, String str, Object... objArr) {
        Log.i(ChannelMemberPresenter.TAG, "releaseMic %d %s", Integer.valueOf(i), str);
        presenter.view.getSummerProgress().setVisibility(View.GONE);
        UiHelper.showErrorToastWithCode(presenter.view.getActivity(), i, str);
    }
}
