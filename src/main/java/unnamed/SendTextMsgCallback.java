/*
 * Result handler for sending a text message. Success needs no action. Every failure code, known or
 * not, is shown as an error toast.
 */
package unnamed;

import android.content.Context;

class SendTextMsgCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;

    SendTextMsgCallback(ChannelMicPresenter channelMicPresenter, Context context) {
        super(context);
        this.owner = channelMicPresenter;
    }

    @Override
    public void onResultCode(int code, String message, Object... data) {
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        UiHelper.showErrorToastWithCode(owner.view.getActivity(), code, message);
    }

}
