/*
 * Handles the reply to an add-member request made from MemberSearchActivity: result code 0 shows a
 * success toast and closes the activity, and any other code shows the error toast with that code
 * and message.
 */
package unnamed;

import com.rennonix.ga.client.contact.MemberSearchActivity;

public class AddMemberResultCallback extends ResultCallback {
    final MemberSearchActivity activity;

    public AddMemberResultCallback(MemberSearchActivity activity, Object lifeCycleObject) {
        super(lifeCycleObject);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... data) {
        if (resultCode == 0) {
            UiHelper.showToastResString(activity, R.string.add_new_group_chat_member_success);
            activity.finish();
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, errMsg);

        }
    }
}
