/*
 * Adapter for guild-member search results in MemberSearchActivity. It reads rows from the
 * MemberListAdapter2 list as GuildMemberInfo and renders each with a GuildMemberListItem whose
 * badge is shown; getItem and getItemAt both return the same cast item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.List;

public class GuildMemberAdapter extends MemberListAdapter2 {
    final MemberSearchActivity searchActivity;

    @Override
    public GroupMember getItemAt(int p) {
        return getMemberAt(p);
    }

    @Override
    public Object getItem(int position) {
        return getMemberAt(position);
    }

    public GuildMemberAdapter(MemberSearchActivity activity, Context context) {
        super(activity, context);
        this.searchActivity = activity;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
    }

    public GuildMemberInfo getMemberAt(int p) {
        // The cast assumes the items given to setItems are GuildMemberInfo; a group-member list
        // here would throw ClassCastException.
        return (GuildMemberInfo) super.getItemAt(p);
    }

    @Override
    public View getView(int p, View contentView, ViewGroup parent) {
        GuildMemberListItem memberItem = new GuildMemberListItem(getMemberAt(p), contentView,
                context, 1, false);
        memberItem.setBadgeVisible(true);
        return memberItem.getRootView();
    }
}
