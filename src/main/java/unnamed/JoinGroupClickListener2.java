/*
 * Sends a request to join a group, using the text typed in the verify activity as the message.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.guild.group.ActVerifyGuildGroup;

public class JoinGroupClickListener2 implements View.OnClickListener {

    final ActVerifyGuildGroup group;

    public JoinGroupClickListener2(ActVerifyGuildGroup activity) {
        this.group = activity;
    }

    @Override
    public void onClick(View v) {
        String talk = this.group.inputView.getText().toString();
        // The text is read as typed, even when it is empty. The group account is turned into a
        // group id before the request is sent.
        UiHelper.showLoadingRes((Context) this.group, R.string.edit_sending);
        // The result reaches the activity's VerifyGroupCallback.
        this.group.groupService.applyJoinGroup(AccountUtils.getGroupId(this.group.groupAccount), talk, this.group.callback);
    }

}
