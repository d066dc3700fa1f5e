/*
 * Lists candidates to add to a group, each with a check box. getView rebuilds a row's check state
 * from isSelect and selectedMembers, and SelectionChangeListener updates selectedMembers and the
 * title bar count when the user toggles a box. getSelectedUids turns the picked members into a
 * list of uids.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectableMemberAdapter
  extends AccountListAdapter<GuildMemberInfo>
{
  final AddGuildMemberFragment fragment;
  // account -> member picked by the user
  Map<String, GuildMemberInfo> selectedMembers = new HashMap<>();
  private CompoundButton.OnCheckedChangeListener checkListener = new SelectionChangeListener(this);
  
  private SelectableMemberAdapter(AddGuildMemberFragment fragment)
  {
    this.fragment = fragment;
  }
  
  // The second argument is unused.
  public SelectableMemberAdapter(AddGuildMemberFragment fragment, AddMemberListSource marker)
  {
    this(fragment);
  }
  
  /**
   * Copies the map's values into a list and then collects their uids, so the order follows HashMap
   * iteration rather than the order of picking; an empty selection gives an empty list.
   */
  public List<Long> getSelectedUids()
  {
    List<Long> uids = new ArrayList<>();
    List<GuildMemberInfo> members = new ArrayList<>();
    for (String account : this.selectedMembers.keySet()) {
      members.add(this.selectedMembers.get(account));
    }
    for (int i = 0; i < members.size(); i++) {
      uids.add(Long.valueOf(members.get(i).uid));
    }
    return uids;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = View.inflate(this.fragment.getActivity(), R.layout.item_guild_member_add, null);
    }
    GuildMemberInfo member = getMember(position);
    CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.tempgroup_add_select);
    checkBox.setTag(member);
    // The listener is detached before the box is reset, so setChecked on a recycled row cannot
    // fire SelectionChangeListener and add or drop a member shown in another row.
    checkBox.setOnCheckedChangeListener(null);
    // Reset to enabled and unchecked because the recycled row may have been locked or checked for
    // a different member.
    checkBox.setEnabled(true);
    checkBox.setChecked(false);
    ((TextView)convertView.findViewById(R.id.tempgroup_add_name)).setText(member.getDisplayName());
    ImageView avatarView = (ImageView)convertView.findViewById(R.id.contact_img);
    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.fragment.getActivity(), member.account, avatarView);
    // members already in the group are shown checked and locked
    if (member.isSelect)
    {
      checkBox.setEnabled(false);
      checkBox.setChecked(true);
    }
    // The lookup is by account, so a pick survives the row scrolling out of view and back.
    if (this.selectedMembers.get(member.account) != null) {
      checkBox.setChecked(true);
    }
    // Reattached only after the state is set, so only the user's own changes reach the listener.
    checkBox.setOnCheckedChangeListener(this.checkListener);
    return convertView;
  }
}
