/*
 * Handles a pick in a member's popup menu. The popup is closed, the chosen row's label is read
 * from the menu adapter, and that label is compared with localized string resources to choose
 * which adapter action to run for the member.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

class MemberMenuItemClickListener implements AdapterView.OnItemClickListener {
    final GuildGroupMemberAdapter adapter;
    final MemberNameAdapter menuAdapter;
    final GuildGroupMemberInfo member;
    final ListPopupWindow popupWindow;

    MemberMenuItemClickListener(GuildGroupMemberAdapter adapter, ListPopupWindow popupWindow, MemberNameAdapter menuAdapter, GuildGroupMemberInfo member) {
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.menuAdapter = menuAdapter;
        this.member = member;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissal comes first, so the popup closes even when the label matches no action.
        this.popupWindow.dismiss();
        // Actions are chosen by visible text rather than by position. The menu and these checks
        // must therefore use the same resources, and a label matching none of them does nothing.
        String name = this.menuAdapter.getName(position);
        // The checks run in order and the first match wins.
        if (name.equals(ResourceHelper.getString(R.string.guild_dialog_set_mute_title))) {
            this.adapter.showMuteDialog(this.member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_dialog_cancel_mute_title))) {
            this.adapter.showUnmuteDialog(this.member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_member_set_admin_menu))) {
            // The admin menu label starts the set admin flow directly, while the Admin dialog
            // action name further down opens showSetAdminDialog instead.
            this.adapter.startSetAdmin(this.member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_member_remove_admin_menu))) {
            this.adapter.showRemoveAdminDialog(this.member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_member_change_owner_menu))) {
            this.adapter.startSetOwner(this.member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_dialog_action_name_Admin))) {
            this.adapter.showSetAdminDialog(this.member);
        } else if (name.equals(ResourceHelper.getString(R.string.guild_group_dialog_action_name_kick))) {
            this.adapter.showKickDialog(this.member);
        }
    }
}
