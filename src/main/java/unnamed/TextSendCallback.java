package unnamed;

import android.content.Context;

/**
 * Handles the result of sending a channel text message.
 */
class TextSendCallback extends BaseResultHandler {
    final ChannelMemberPresenter presenter;

    TextSendCallback(ChannelMemberPresenter userSettingPresenter, Context context) {
        super(context);
        this.presenter = userSettingPresenter;
    }

    @Override
    public void onResultCode(int i, String str, Object... objArr) {
    }

    @Override
    protected boolean canHandleCustomCode(int i) {
        return true;
    }

    @Override
    protected void onCustomResult(int i, String str, Object... objArr) {
        UiHelper.showErrorToastWithCode(this.presenter.view.getActivity(), i, str);
    }
}
