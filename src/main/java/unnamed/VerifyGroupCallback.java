/*
 * Handles the reply to a join request sent from the verify activity, and leaves the screen once
 * the request has gone through.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.ActVerifyGuildGroup;

public class VerifyGroupCallback extends ResultCallback {

    final ActVerifyGuildGroup group;

    public VerifyGroupCallback(ActVerifyGuildGroup group, Object context) {
        super(context);
        this.group = group;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        UiHelper.dismissLoading();
        if (ret != 0) {
            UiHelper.showErrorToastWithCode(group, ret, errMsg);
        } else {
            UiHelper.showToastResString(group, R.string.hint_gg_verify_sent);
            // Going back happens only on success, so on failure the activity stays open for
            // another try.
            group.onBackPressed();
        }
    }
}
