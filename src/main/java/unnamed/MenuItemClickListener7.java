package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

/**
 * Dispatches a menu choice by comparing its label with each resource string, so these strings must
 * match the labels built in buildMenuItems.
 */
final class MenuItemClickListener7 implements AdapterView.OnItemClickListener {
    final GuildGroupMemberActions actions;
    final ListPopupWindow popupWindow;
    final MemberNameAdapter adapter;
    final GuildGroupMemberInfo member;

    MenuItemClickListener7(GuildGroupMemberActions guildgroupmemberactions, ListPopupWindow listpopupwindow, MemberNameAdapter membernameadapter, GuildGroupMemberInfo guildgroupmemberinfo) {
        actions = guildgroupmemberactions;
        popupWindow = listpopupwindow;
        adapter = membernameadapter;
        member = guildgroupmemberinfo;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int pos, long l) {
        // The menu closes before any dialog or screen opens; a label with no match then does
        // nothing.
        popupWindow.dismiss();
        String name = adapter.getName(pos);
        if (name.equals(ResourceHelper.getString(2131166603))) {
            actions.muteMember(member);
        } else if (name.equals(ResourceHelper.getString(2131166400))) {
            actions.unmuteMember(member);
        } else if (name.equals(ResourceHelper.getString(2131166397))) {
            actions.setAdmin(member);
        } else if (name.equals(ResourceHelper.getString(2131166398))) {
            actions.removeAdmin(member);
        } else if (name.equals(ResourceHelper.getString(2131166401))) {
            actions.removeMember(member);
        } else if (name.equals(ResourceHelper.getString(2131166396))) {
            actions.removeKeeper(member);
        } else if (name.equals(ResourceHelper.getString(2131166395))) {
            actions.transferOwner(member);
        }
    }
}
