/*
 * Handles the reply to sending a channel text message. Success does nothing here; a failure shows
 * an error toast with the code and message on the presenter's host activity.
 */
package unnamed;

import android.content.Context;

class TextSendCallback extends BaseResultHandler {
    final ChannelMemberPresenter presenter;

    TextSendCallback(ChannelMemberPresenter userSettingPresenter, Context context) {
        super(context);
        this.presenter = userSettingPresenter;
    }

    @Override
    public void onResultCode(int code, String message, Object... params) {
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String message, Object... params) {
        UiHelper.showErrorToastWithCode(this.presenter.view.getActivity(), code, message);
    }
}
