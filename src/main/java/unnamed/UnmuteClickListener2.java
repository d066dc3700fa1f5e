/*
 * Positive-button handler of the unmute confirmation dialog. It shows a loading indicator and
 * sends the member's uid as a one-element list to unmuteGroupMember for the adapter's group.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

class UnmuteClickListener2 implements View.OnClickListener {

    final GuildGroupMemberAdapter adapter;
    final GuildGroupMemberInfo member;
    final AlertDialogFgm dialog;

    UnmuteClickListener2(GuildGroupMemberAdapter adapter, GuildGroupMemberInfo member, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showLoadingRes((Context) adapter.activity, R.string.unmute_in_progress);
        List<Long> uids = new ArrayList<Long>();
        uids.add(member.uid);
        // UnmuteCallback2 reads this listener's dialog and adapter to close the dialog and update
        // the mute flags, so both must stay set until the reply.
        adapter.groupService.unmuteGroupMember(adapter.groupId, uids, new UnmuteCallback2(this, adapter.activity));
    }
}
