/*
 * Opens a mute dialog for the members selected in the list fragment. MuteDialogs builds the dialog
 * for the fragment's group, and it is shown through the fragment manager with a null tag.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;

public class ShowMemberDialogClickListener implements View.OnClickListener {
    final GuildGroupMemberListFragment fragment;

    public ShowMemberDialogClickListener(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MuteDialogs.createMuteDialogForFragment(this.fragment, this.fragment.groupId, this.fragment.adapter.getSelectedMembers()).show(this.fragment.getFragmentManager(), null);
    }
}
