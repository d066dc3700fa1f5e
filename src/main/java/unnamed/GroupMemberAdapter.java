/*
 * Adapter for group-member search results in MemberSearchActivity. It reads rows from the
 * MemberListAdapter2 list as GuildGroupMemberInfo and builds each row with GuildGroupMemberItem,
 * passing the activity's searchAim and groupId so the row can depend on the current search mode
 * and group; each row's badge is shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.List;

public class GroupMemberAdapter extends MemberListAdapter2 {
    final MemberSearchActivity searchActivity;

    @Override
    public GroupMember getItemAt(int position) {
        return getGroupMemberAt(position);
    }

    @Override
    public Object getItem(int position) {
        return getGroupMemberAt(position);
    }

    public GroupMemberAdapter(MemberSearchActivity activity, Context context) {
        super(activity, context);
        this.searchActivity = activity;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
    }

    public GuildGroupMemberInfo getGroupMemberAt(int position) {
        // The cast assumes every item given to setItems is a GuildGroupMemberInfo; any other type
        // fails here with ClassCastException.
        return (GuildGroupMemberInfo) super.getItemAt(position);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        GuildGroupMemberItem memberItem = new GuildGroupMemberItem(context, getGroupMemberAt(position), contentView, searchActivity.searchAim, searchActivity.groupId);
        memberItem.setBadgeVisible(true);
        return memberItem.getRootView();
    }
}
