/*
 * Concrete group list used for managing group members. It adds no title-bar setup and does not
 * allow adding groups. A child click looks up that group's info in the adapter and opens
 * GuildGroupMemberListActivity with the group's account.
 */
package com.rennonix.ga.client.guild.member;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ExpandableListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import unnamed.TextActionDialog;
import unnamed.GuildGameGroupAdapter;

public class GuildGroupMemberManageFragment extends AbsGuildGroupList {
    public static GuildGroupMemberManageFragment create(FragmentManager fgm) {
        GuildGroupMemberManageFragment fragment = new GuildGroupMemberManageFragment();
        // Replaces the activity's content view and adds an unnamed back stack entry, so a plain
        // back press returns to the previous screen.
        fgm.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
        return fragment;
    }

    @Override
    public void setTitleBar(TextActionDialog titleBar) {
    }

    @Override
    public String getTitle() {
        return getString(R.string.guild_group_management);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        GuildGroupInfo groupInfo = ((GuildGameGroupAdapter) parent.getExpandableListAdapter()).getGroupInfo(groupPosition, childPosition);
        GuildGroupMemberListActivity.startManageGuildGroupMember(getActivity(), groupInfo.groupAccount);
        // Returning false tells ExpandableListView that the click was not consumed.
        return false;
    }

    @Override
    public boolean canAddGroup() {
        return false;
    }
}
