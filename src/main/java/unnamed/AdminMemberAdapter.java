/*
 * Backs the list of group admins. setMembers replaces the data and shows or hides the owning
 * screen's bottom bar, confirm button and title; getView binds each row's name, avatar and
 * operation icon; and tapping that icon opens a popup menu. MenuItemClickListener6 handles the
 * menu choice, either opening the permission screen or reaching removeAdmin through the static
 * callRemoveAdmin. Removal sends a delete request for one uid, and RemoveAdminCallback reloads the
 * admin list on success. Each row's member travels as the operation icon's tag, so
 * showOperationMenu relies on getView having set it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.group.manager.FgmAdminConfigGuildGroup;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdminMemberAdapter
  extends BaseAdapter
{
  final FgmAdminConfigGuildGroup group;
  /**
   * Starts empty so getCount returns zero before the first setMembers; setMembers then stores the
   * caller's list itself rather than a copy.
   */
  private List<GuildMemberInfo> members = new ArrayList<>();
  /**
   * One shared listener serves every row; it finds the row's member through the clicked view's
   * tag.
   */
  private View.OnClickListener operationListener = new OperationClickListener(this);
  
  private AdminMemberAdapter(FgmAdminConfigGuildGroup group)
  {
    this.group = group;
  }
  
  // The second argument is unused.
  public AdminMemberAdapter(FgmAdminConfigGuildGroup group, AdminConfigClickListener marker)
  {
    this(group);
  }
  
  /**
   * Static bridge that lets the menu listener reach the private removeAdmin.
   */
  static void callRemoveAdmin(AdminMemberAdapter adapter, GuildMemberInfo member)
  {
    adapter.removeAdmin(member);
  }
  
  @Override
  public Object getItem(int position)
  {
    return getMember(position);
  }
  
  public void setMembers(List<GuildMemberInfo> list)
  {
    this.members = list;
    // A non-empty list shows the bottom bar and title and enables the confirm button; an empty
    // list hides them. The list must not be null, or isEmpty throws.
    if (!this.members.isEmpty())
    {
      UiHelper.setVisible(this.group.bottomBar);
      this.group.confirmButton.setVisibility(View.VISIBLE);
      this.group.titleView.setVisibility(View.VISIBLE);
      this.group.confirmButton.setEnabled(true);
    }
    else
    {
      UiHelper.setGone(this.group.bottomBar);
      this.group.titleView.setVisibility(View.GONE);
      this.group.confirmButton.setVisibility(View.GONE);
    }
    // The footer count is updated in both cases; for example, three admins formats
    // group_admin_count with 3.
    this.group.footerView.setText(this.group.getString(R.string.group_admin_count, Integer.valueOf(this.members.size())));
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    return this.members.size();
  }
  
  public GuildMemberInfo getMember(int position)
  {
    return this.members.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  public void showOperationMenu(View anchor)
  {
    // The tag was set to the row's member in getView; the anchor stays selected until
    // MenuDismissListener clears it when the popup closes.
    GuildMemberInfo member = (GuildMemberInfo)anchor.getTag();
    anchor.setSelected(true);
    String[] options = this.group.getResources().getStringArray(R.array.group_admin_setting_menu_array);
    MemberNameAdapter menuAdapter = new MemberNameAdapter(this.group.getActivity(), Arrays.asList(options));
    MenuPopupWindow popup = new MenuPopupWindow(this.group.getActivity());
    popup.setAnchorView(anchor);
    popup.setAdapter(menuAdapter);
    popup.setOnDismissListener(new MenuDismissListener(this, anchor));
    popup.setOnItemClickListener(new MenuItemClickListener6(this, popup, member));
    popup.show();
  }
  
  /**
   * Sends the delete for a single uid wrapped in a list and shows a loading indicator, which
   * RemoveAdminCallback dismisses.
   */
  private void removeAdmin(GuildMemberInfo member)
  {
    long uid = member.uid;
    ArrayList<Long> uids = new ArrayList<>();
    uids.add(Long.valueOf(uid));
    UiHelper.showLoadingRes((Context)this.group.getActivity(), R.string.group_member_removing);
    this.group.groupManager.deleteGroupAdmin(AccountUtils.getGroupId(this.group.groupAccount), uids, new RemoveAdminCallback(this, this.group));
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled row keeps its old views, so every field below is rebound each time, including the
    // operation icon's tag and listener.
    if (convertView == null) {
      convertView = View.inflate(this.group.getActivity(), R.layout.item_guild_group_manager, null);
    }
    GuildMemberInfo member = getMember(position);
    ((TextView)convertView.findViewById(R.id.tempgroup_add_name)).setText(member.name);
    ImageView avatarView = (ImageView)convertView.findViewById(R.id.contact_img);
    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.group.getActivity(), member.account, avatarView);
    ImageView operationView = (ImageView)convertView.findViewById(R.id.guild_manger_cancel);
    operationView.setOnClickListener(this.operationListener);
    operationView.setTag(member);
    return convertView;
  }
}
