/*
 * Reports a chat info operation's result by toast only. A non-zero error shows the code and
 * message, zero shows the success string, and params are unused.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.FgmChattingInfo;

public class ChatOperationResultCallback extends ResultCallback {
    final FgmChattingInfo fragment;

    public ChatOperationResultCallback(FgmChattingInfo fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }
    @Override
    public void onResult(int error, String msg, Object... params) {
        if (error != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), error, msg);
        } else {
            UiHelper.showToastResString(fragment.getActivity(), R.string.success);
        }
    }
}
