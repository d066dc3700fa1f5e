/*
 * Handles the reply to ChannelMemberPresenter's mic list request. Success redraws the admin and
 * operation views. Failure logs the code and message and shows an error toast.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

class MicListCallback  extends BaseResultHandler {

    final ChannelMemberPresenter presenter;

    MicListCallback(ChannelMemberPresenter channelMicPresenter, Context context) {
        super(context);
        this.presenter = channelMicPresenter;
    }

    @Override
    public void onResultCode(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "requestChannelMicList success");
        // The reply's args are not read here; the only effect of success is the two redraws.
        presenter.view.updateAdminViewData();
        presenter.view.updateOperationData();
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String msg, Object... args) {
        Log.i(ChannelMemberPresenter.TAG, "requestChannelMicList %d %s", Integer.valueOf(code), msg);
        UiHelper.showErrorToastWithCode(presenter.view.getActivity(), code, msg);
    }
}
