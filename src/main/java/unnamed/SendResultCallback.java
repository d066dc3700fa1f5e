/*
 * Result callback for a send made from the pushpin fragment. A nonzero code shows an error toast
 * with the code and message; code 0 shows a fixed success toast.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingPushpinFragment;

public class SendResultCallback extends ResultCallback {
    final ChattingPushpinFragment pushpinFragment ;

    public SendResultCallback(ChattingPushpinFragment fragment, Object owner) {
       super(owner);
        this.pushpinFragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(this.pushpinFragment.getActivity(), code, msg);
        } else {
            UiHelper.showToastMessage(this.pushpinFragment.getActivity(), "发送成功");
        }
    }
}
