/*
 * Lists guild groups for management on top of AbsGuildGroupList. A tap on a child row opens the
 * group manager of GroupAdminConfigActivity for that row's group account. The title comes from a
 * string resource, and adding groups is allowed.
 */
package com.rennonix.ga.client.guild.group;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ExpandableListView;

import com.rennonix.ga.client.guild.group.manager.GroupAdminConfigActivity;
import com.rennonix.ga.client.guild.member.AbsGuildGroupList;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import unnamed.GuildGameGroupAdapter;
import unnamed.TextActionDialog;

public class GuildGroupMangeListFragment extends AbsGuildGroupList {

    /**
     * Replaces the activity's content view with a fragment that has no arguments, and records no
     * back stack entry.
     */
    public static GuildGroupMangeListFragment newInstance(FragmentManager manager) {
        GuildGroupMangeListFragment fragment = new GuildGroupMangeListFragment();
        manager.beginTransaction().replace(android.R.id.content, fragment).commit();
        return fragment;
    }

    /**
     * Returning false tells ExpandableListView the click was not consumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // The cast requires the list to be backed by a GuildGameGroupAdapter, which maps the group
        // and child positions to a group.
        GuildGameGroupAdapter adapter = (GuildGameGroupAdapter) expandableListView.getExpandableListAdapter();
        GuildGroupInfo info = adapter.getGroupInfo(groupPosition, childPosition);
        GroupAdminConfigActivity.startGroupManager(getActivity(), info.groupAccount);
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.guild_group_manage_list_title);
    }

    @Override
    public boolean canAddGroup() {
        return true;
    }

    @Override
    public void setTitleBar(TextActionDialog textActionDialog) {

    }
}
