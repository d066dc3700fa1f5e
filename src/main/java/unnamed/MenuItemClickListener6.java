/*
 * Acts on the choice made in an admin's operation menu, closing the popup first.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.manager.ActPermissionGroup;
import com.rennonix.ga.model.guild.GuildMemberInfo;

class MenuItemClickListener6
  implements AdapterView.OnItemClickListener
{
  final AdminMemberAdapter adapter;
  final MenuPopupWindow popup;
  final GuildMemberInfo member;
  
  MenuItemClickListener6(AdminMemberAdapter adapter, MenuPopupWindow popup, GuildMemberInfo member)
  {
    this.adapter = adapter;
    this.popup = popup;
    this.member = member;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.popup.dismiss();
    switch (position)
    {
    case 0: 
    {
      long[] uids = { this.member.uid };
      // Position 0 puts the member in TempObjectStore keyed by its uid as text, then starts
      // ActPermissionGroup for a result from the admin fragment with this single uid.
      TempObjectStore.getInstance().putObject("" + this.member.uid, this.member);
      ActPermissionGroup.startForResultFromFragment(this.adapter.group, 2, this.adapter.group.groupAccount, uids);
      break;
    }
    // Position 1 removes the member's admin role; any other position does nothing.
    case 1: 
      AdminMemberAdapter.callRemoveAdmin(this.adapter, this.member);
      break;
    default: 
      break;
    }
  }
}
