/*
 * Reports the outcome of a transmit request in MemberSearchActivity with a toast: the success
 * string on code 0, and otherwise the error toast with the code and message.
 */
package unnamed;

import com.rennonix.ga.client.contact.MemberSearchActivity;

public class ToastResultCallback extends ResultCallback {
    final MemberSearchActivity activity;

    public ToastResultCallback(MemberSearchActivity activity, Object lifeCycleObject) {
        super(lifeCycleObject);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... data) {
        if (resultCode == 0) {
            UiHelper.showToastResString(activity, R.string.send_transmit_success);
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, errMsg);
        }
    }
}
