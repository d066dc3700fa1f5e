/*
 * Shows the outcome of a send request in MemberSearchActivity as a toast.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.contact.MemberSearchActivity;

public class MessageResultCallback extends ResultCallback {
    final MemberSearchActivity activity;

    public MessageResultCallback(MemberSearchActivity activity, Object lifeCycleObject) {
        super(lifeCycleObject);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... data) {
        if (resultCode == 0) {
            // On success a blank message is replaced by the local success string, so a non-blank
            // errMsg is shown unchanged even when the call succeeded.
            if (StringUtils.isBlank(errMsg)) {
                errMsg = activity.getString(R.string.send_gift_success);
            }
            UiHelper.showToastMessage(activity, errMsg);
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, errMsg);
        }
    }
}
