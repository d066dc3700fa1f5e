/*
 * Handles a pick in the operate menu. It matches the chosen label against the string resources
 * buildMenuItems used and calls the matching GuildGroupMemberActions method for the captured
 * member.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

final class MenuItemClickListener7 implements AdapterView.OnItemClickListener {
    final GuildGroupMemberActions actions;
    final ListPopupWindow popupWindow;
    final MemberNameAdapter adapter;
    final GuildGroupMemberInfo member;

    MenuItemClickListener7(GuildGroupMemberActions actions, ListPopupWindow popupWindow, MemberNameAdapter adapter, GuildGroupMemberInfo member) {
        this.actions = actions;
        this.popupWindow = popupWindow;
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The popup closes before any action, so a confirm dialog or a started screen opens with
        // the menu already gone.
        popupWindow.dismiss();
        // The label, not the position, decides the action, so the menu order can change without
        // touching this mapping.
        String name = adapter.getName(pos);
        // A label matching none of these strings does nothing beyond closing the menu.
        if (name.equals(ResourceHelper.getString(R.string.guild_group_member_mute))) {
            actions.muteMember(member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_member_unmute))) {
            actions.unmuteMember(member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_member_set_admin))) {
            actions.setAdmin(member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_member_remove_admin))) {
            actions.removeAdmin(member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_member_remove))) {
            actions.removeMember(member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_member_remove_owner))) {
            actions.removeKeeper(member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_member_set_owner))) {
            actions.transferOwner(member);
        }
    }
}
