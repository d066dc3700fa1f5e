/*
 * Turns the fragment's group list into rows that show each group's icon, name and owner state,
 * with buttons chosen by that state. Rows read fragment.groups directly, so the fragment must call
 * notifyDataSetChanged after changing that list. Each row's buttons carry the row's GuildGroupInfo
 * as their tag, and the shared listeners read it back to find the tapped group. showOwnerMenu
 * builds a popup whose item listener drives the owner permission and owner removal flows.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.guild.member.GuildMemberGroupOwnerSettingFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.Arrays;

public class GroupOwnerSettingAdapter extends BaseAdapter
{
  final GuildMemberGroupOwnerSettingFragment fragment;
  /**
   * One listener of each kind is shared by all rows; rows differ only by the tag on the clicked
   * view.
   */
  View.OnClickListener moreClickListener = new GroupOwnerMoreClickListener(this);
  /**
   * Public, unlike the others, and not set on any view here; it opens the owner menu only for rows
   * whose group has an owner.
   */
  public AdapterView.OnItemClickListener itemClickListener = new GroupOwnerItemClickListener(this);
  View.OnClickListener configClickListener = new GroupConfigClickListener(this);
  View.OnClickListener addMemberClickListener = new GroupAddMemberClickListener(this);

  private GroupOwnerSettingAdapter(GuildMemberGroupOwnerSettingFragment fragment)
  {
    this.fragment = fragment;
  }

  public GroupOwnerSettingAdapter(GuildMemberGroupOwnerSettingFragment host, GroupInfoChangeListener listener) {
    this(host);
  }

  @Override
  public Object getItem(int position) {
    return getGroupInfo(position);
  }

  @Override
  public int getCount() {
    // The count follows fragment.groups, so it changes as soon as that list does.
    return this.fragment.groups.size();
  }

  public GuildGroupInfo getGroupInfo(int position) {
    return this.fragment.groups.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Position doubles as the id, so ids are not stable when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      GroupOwnerViewHolder oovh;
      // A recycled view is reused only if it carries a holder tag; otherwise a new row is
      // inflated, and its child views are looked up and its listeners attached once.
      if ((convertView != null) && (convertView.getTag() != null)) {
          oovh = (GroupOwnerViewHolder) convertView.getTag();
      } else {
          oovh = new GroupOwnerViewHolder();
          convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guild_member_group_owner_setting, parent, false);
          oovh.rootLayout = ((LinearLayout)convertView.findViewById(R.id.group_owner_setting_content_lin));
          oovh.avatarView = ((ImageView)convertView.findViewById(R.id.group_owner_group_image));
          oovh.nameView = ((TextView)convertView.findViewById(R.id.group_owner_group_name));
          oovh.subtitleView = ((TextView)convertView.findViewById(R.id.group_owner_name));
          oovh.configButton = ((TextView)convertView.findViewById(R.id.group_owner_setting_owner));
          oovh.addMemberButton = ((TextView)convertView.findViewById(R.id.group_owner_add_group_members));
          oovh.moreButton = ((ImageView)convertView.findViewById(R.id.group_owner_menu));
          oovh.hintContainer = ((LinearLayout)convertView.findViewById(R.id.group_owner_catalog_panel));
          oovh.hintView = ((TextView)convertView.findViewById(R.id.group_owner_catalog_tv));
          oovh.moreButton.setOnClickListener(this.moreClickListener);
          oovh.addMemberButton.setOnClickListener(this.addMemberClickListener);
          oovh.configButton.setOnClickListener(this.configClickListener);
          convertView.setTag(oovh);
      }
      // Hidden on every bind because a recycled row may still show a hint from an earlier
      // position; bindOwnerLabel turns it back on where needed.
      oovh.hintContainer.setVisibility(View.GONE);

      GuildGroupInfo groupInfo = this.fragment.groups.get(position);
      // Only rows whose group has an owner are enabled.
      oovh.rootLayout.setEnabled(groupInfo.keeperUid != 0L);
      // Tags are set on every bind so that recycled buttons point at the group now shown.
      oovh.moreButton.setTag(groupInfo);
      oovh.addMemberButton.setTag(groupInfo);
      oovh.configButton.setTag(groupInfo);
      bindOwnerLabel(oovh, position);
      ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.fragment.getActivity(), groupInfo.groupAccount, oovh.avatarView);
      oovh.nameView.setText(groupInfo.getDisplayName());
      // Runs last and overwrites the subtitle and all three button states for this group.
      bindOwnerInfo(groupInfo, oovh);
      return convertView;
  }

  private void bindOwnerLabel(GroupOwnerViewHolder holder, int position)
  {
    // Two section hints: the no-owner hint on row 0 when the fragment flags ownerless groups, and
    // the has-owner hint on the row whose index equals the no-owner count. Example: with 3
    // ownerless groups, row 0 gets the first hint and row 3 the second. If both tests match one
    // row, the has-owner text wins because it is set last.
    if ((GuildMemberGroupOwnerSettingFragment.getHasNoOwnerGroups(this.fragment)) && (position == 0)) {
      holder.hintContainer.setVisibility(View.VISIBLE);
      holder.hintView.setText(this.fragment.getString(R.string.guild_group_owner_hint_no_owner));
    }
    if (position == GuildMemberGroupOwnerSettingFragment.getNoOwnerGroupCount(this.fragment)) {
      holder.hintContainer.setVisibility(View.VISIBLE);
      holder.hintView.setText(this.fragment.getString(R.string.guild_group_owner_hint_has_owner));
    }
  }

  private void bindOwnerInfo(GuildGroupInfo groupInfo, GroupOwnerViewHolder viewHolder)
  {
    // All three buttons start hidden because recycled rows may still show buttons from another
    // group.
    viewHolder.configButton.setVisibility(View.GONE);
    viewHolder.addMemberButton.setVisibility(View.GONE);
    viewHolder.moreButton.setVisibility(View.GONE);
    if (groupInfo.keeperUid == 0L) {
      // Without an owner, a group with more than one member offers the config button; a group with
      // 1 or 0 members offers add-member instead. Example: memberCount 1 shows add-member and the
      // need-members subtitle.
      if (groupInfo.memberCount > 1) {
        viewHolder.configButton.setVisibility(View.VISIBLE);
        viewHolder.subtitleView.setText(this.fragment.getString(R.string.guild_group_owner_not_set));
      } else {
        viewHolder.addMemberButton.setVisibility(View.VISIBLE);
        viewHolder.subtitleView.setText(this.fragment.getString(R.string.guild_group_owner_need_members));
      }
    } else {
      viewHolder.moreButton.setVisibility(View.VISIBLE);
      GuildMemberInfo guildMemberInfo = ManagerProxy.getManager(GuildService.class).getGuildGroupOwner(groupInfo);
      // The subtitle is blanked when the owner is not found or has no name, so text from a
      // recycled row does not linger.
      if ((guildMemberInfo != null) && (!TextUtils.isEmpty(guildMemberInfo.name)))
        viewHolder.subtitleView.setText(this.fragment.getString(R.string.guild_group_owner_name, new Object[] { guildMemberInfo.name }));
      else
        viewHolder.subtitleView.setText("");
    }
  }

  /**
   * Opens the owner popup for the group tagged on anchor, so anchor must be a more button that
   * getView has tagged.
   */
  void showOwnerMenu(View anchor) {
    // Selected while the menu is open; PopupDismissListener6 clears it on dismiss.
    anchor.setSelected(true);
    GuildGroupInfo groupInfo = (GuildGroupInfo)anchor.getTag();
    // The owner is looked up once here and reused by the item listener for both menu actions.
    GuildMemberInfo keeperInfo = ManagerProxy.getManager(GuildService.class).getGuildGroupOwner(groupInfo);
    // Menu labels come from a string array; PopupMenuItemClickListener gives positions 0 and 1
    // their meaning.
    String[] itemsArr = this.fragment.getResources().getStringArray(R.array.guild_group_owner_manage_array);
    MemberNameAdapter adapter = new MemberNameAdapter(this.fragment.getActivity(), Arrays.asList(itemsArr));

    MenuPopupWindow menu = new MenuPopupWindow(this.fragment.getActivity());
    menu.setAnchorView(anchor);
    menu.setAdapter(adapter);
    menu.setOnDismissListener(new PopupDismissListener6(this, anchor));
    menu.setOnItemClickListener(new PopupMenuItemClickListener(this, menu, keeperInfo, groupInfo));
    menu.show();
  }
}
