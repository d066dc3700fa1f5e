/*
 * Shows a guild's groups so an owner can be assigned, with the groups that lack an owner placed
 * ahead of the rest. onAttach captures the host's title bar and onCreateView wires the list to its
 * adapter. On each onResume the fragment sets the title and rebuilds the shared groups list from
 * the group service. A group-change listener built with this fragment is registered under it as
 * event source in addEvents.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupInfoChangeListener;
import unnamed.GroupOwnerSettingAdapter;
import unnamed.GuildGroupService;
import unnamed.ManagerProxy;
import unnamed.TextActionDialog;

public class GuildMemberGroupOwnerSettingFragment extends BaseFragment {
  private ListView listView;
  private TextActionDialog titleBar;
  private GroupOwnerSettingAdapter adapter;
  private View contentView;
  private boolean hasNoOwnerGroups;
  /**
   * Number of leading entries in groups that have no owner. It is 0 when there are none.
   */
  private int noOwnerGroupCount;
  /**
   * The same instance serves the fragment's whole life. loadGroups clears and refills it in place,
   * so anyone holding this reference sees each reload.
   */
  public List<GuildGroupInfo> groups = new ArrayList<GuildGroupInfo>();
  IGuildEvent.GuildGroupEvent groupEventListener;

  public GuildMemberGroupOwnerSettingFragment() {
    groupEventListener = new GroupInfoChangeListener(this);
  }

  public static void refresh(GuildMemberGroupOwnerSettingFragment fgm) {
    fgm.loadGroups();
  }

  /**
   * The static accessors return the values that the most recent loadGroups set.
   */
  public static boolean getHasNoOwnerGroups(GuildMemberGroupOwnerSettingFragment fragment) {
    return fragment.hasNoOwnerGroups;
  }

  public static int getNoOwnerGroupCount(GuildMemberGroupOwnerSettingFragment fragment) {
    return fragment.noOwnerGroupCount;
  }

  public static GuildMemberGroupOwnerSettingFragment show(FragmentManager fgm) {
    GuildMemberGroupOwnerSettingFragment fragment = new GuildMemberGroupOwnerSettingFragment();
    fgm.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The title bar stays null for hosts that are not SimpleTitledActivity, and updateTitle checks
    // for that.
    if ((activity instanceof SimpleTitledActivity))
      titleBar = ((SimpleTitledActivity)activity).getSimpleTextTitleBar();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.fragment_guild_member_group_owner_setting, container, false);
    listView = ((ListView)contentView.findViewById(R.id.listview));
    // The adapter only exists after onCreateView, and loadGroups calls notifyDataSetChanged on it.
    // onResume runs after the view exists, so the reload there is safe to call.
    adapter = new GroupOwnerSettingAdapter(this, null);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(adapter.itemClickListener);
    return contentView;
  }

  private void updateTitle() {
    if (titleBar != null)
      titleBar.setTitle(getString(R.string.guild_group_owner_setting_title));
  }

  @Override
  public void onResume() {
    super.onResume();
    updateTitle();
    loadGroups();
  }

  @Override
  protected boolean willRemoveEventSourceOnPause() {
    return true;
  }

  @Override
  protected void addEvents() {
    // Registers the group listener with this fragment as its source before the base class adds its
    // own handlers.
    EventCenter.addHandlerWithSource(this, groupEventListener);
    super.addEvents();
  }

  // Groups without an owner are listed first, followed by those that have one.
  private void loadGroups() {
    // The counters and the list are reset first, so a reload never keeps entries from the previous
    // one.
    hasNoOwnerGroups = false;
    noOwnerGroupCount = 0;
    groups.clear();
    List<GuildGroupInfo> tmpList = ManagerProxy.getManager(GuildGroupService.class).getGuildGroupsThatHaveNoOwners();
    // A null or empty ownerless result leaves both counters at zero. For example, 2 ownerless and
    // 3 owned groups give 5 entries with noOwnerGroupCount 2, and indices 0 and 1 are the
    // ownerless ones.
    if ((tmpList == null) || (tmpList.isEmpty())) {
      hasNoOwnerGroups = false;
    }
    else {
      hasNoOwnerGroups = true;
      noOwnerGroupCount = tmpList.size();
      groups.addAll(tmpList);
    }
    tmpList = ManagerProxy.getManager(GuildGroupService.class).getGuildGroupsThatHaveOwners();
    groups.addAll(tmpList);
    adapter.notifyDataSetChanged();
  }
}
