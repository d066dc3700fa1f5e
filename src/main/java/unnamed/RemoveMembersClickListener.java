/*
 * Asks for confirmation before removing the members selected in the list fragment. The dialog
 * names up to five of them, and RemoveMembersConfirmListener does the removal on the positive
 * button.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.List;

public class RemoveMembersClickListener implements View.OnClickListener {
    final GuildGroupMemberListFragment fragment;

    public RemoveMembersClickListener(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<GuildGroupMemberInfo> members = this.fragment.adapter.getSelectedMembers();
        String nameTags = "";
        // Only the first five display names are joined, each followed by a space.
        for (int i = 0; i < members.size() && i < 5; i++) {
            nameTags = nameTags + members.get(i).getDisplayName() + " ";
        }
        // Fewer than five members use the short message with names only. Five or more use the
        // longer message, which also gets the total; for example, seven selected shows five names
        // and 7.
        String msg = members.size() < 5 ? this.fragment.getString(R.string.guild_group_setting_admin_remove_confirm_dialog_msg_less, nameTags) : this.fragment.getString(R.string.guild_group_setting_admin_remove_confirm_dialog_msg_more, nameTags, Integer.valueOf(members.size()));
        AlertDialogFgm dialog = AlertDialogFgm.create(this.fragment.getString(R.string.guild_group_setting_admin_remove_confirm_dialog_title), msg, true, true);
        // The message text is rendered as HTML.
        dialog.setHtmlContent(true);
        dialog.setPositiveListener(new RemoveMembersConfirmListener(this, dialog, members));
        dialog.show(this.fragment.getFragmentManager(), null);
    }
}
