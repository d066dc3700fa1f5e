/*
 * Lists guild groups through the inherited group list and lets the user open admin configuration
 * for a tapped group. The static show() puts it over the activity content with a back-stack entry.
 * It allows adding groups, supplies its own title and leaves the title bar untouched.
 */
package com.rennonix.ga.client.guild.member;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ExpandableListView;

import com.rennonix.ga.client.guild.group.manager.GroupAdminConfigActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import unnamed.GuildGameGroupAdapter;
import unnamed.TextActionDialog;

public class GuildMemberGroupAdminSettingFragment extends AbsGuildGroupList {

  public static GuildMemberGroupAdminSettingFragment show(FragmentManager fgm) {
    GuildMemberGroupAdminSettingFragment fragment = new GuildMemberGroupAdminSettingFragment();
    fgm.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
    return fragment;
  }

  @Override
  public boolean canAddGroup() {
    return true;
  }

  @Override
  public String getTitle() {
    return getString(R.string.guild_group_admin_setting_title);
  }

  @Override
  public void setTitleBar(TextActionDialog titleBar) {}

  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
    // The adapter resolves the group from both positions, and its account is passed to the admin
    // config screen. Returning false reports the click as not consumed.
    GuildGroupInfo group = ((GuildGameGroupAdapter)parent.getExpandableListAdapter()).getGroupInfo(groupPosition, childPosition);
    GroupAdminConfigActivity.startAdminConfig(getActivity(), group.groupAccount);
    return false;
  }
}
