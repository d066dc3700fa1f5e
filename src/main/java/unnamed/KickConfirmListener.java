/*
 * Runs when the kick confirmation dialog is accepted. It closes the dialog, shows the adapter's
 * progress view and sends a removal request for the one member. For guild deletion the uid goes to
 * GuildService as a list of longs with a DeleteMemberCallback; otherwise it goes to the channel
 * service with a KickMemberCallback. Both callbacks hide the progress view again when the reply
 * arrives.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

class KickConfirmListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final ChannelAlertDialogFgm dialog;
    final ChannelMember member;
    final boolean deleteGuildMember;

    KickConfirmListener(MemberListAdapter adapter, ChannelAlertDialogFgm dialog, ChannelMember member, boolean deleteGuildMember) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.member = member;
        this.deleteGuildMember = deleteGuildMember;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (adapter.progress != null) {
            adapter.progress.showText();
            adapter.progress.setVisibility(View.VISIBLE);
        }
        List<Integer> uids = new ArrayList<>();
        uids.add(member.uid);
        if (deleteGuildMember) {
            // guild member deletion takes the uids as longs
            List<Long> list = new ArrayList<>();
            for (int uid : uids) {
                list.add((long) uid);
            }
            // The int list is emptied after copying, so only the long list goes with the guild
            // request.
            uids.clear();
            ManagerProxy.getManager(GuildService.class).deleteGuildMember(list, new DeleteMemberCallback(this, adapter.activity));
        } else {
            adapter.channelService.KickoutChannelReq(adapter.channelId, uids, new KickMemberCallback(this, adapter.activity));
        }
    }
}
