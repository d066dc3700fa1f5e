/*
 * Handles clicks on the admin configuration screen: the empty-state add button and the header add
 * button both open the member list for choosing admins, passing the group account and reusing the
 * screen's title bar.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.client.guild.group.manager.FgmAdminConfigGuildGroup;

public class AdminConfigClickListener
  implements View.OnClickListener
{
  final FgmAdminConfigGuildGroup group;
  
  public AdminConfigClickListener(FgmAdminConfigGuildGroup group)
  {
    this.group = group;
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Both ids lead to the same action; clicks from views with any other id do nothing.
    case R.id.btn_empty_add_manage: 
    case R.id.guild_group_manager_add: 
      GuildGroupMemberListFragment.showAdminMembers(this.group.getFragmentManager(), this.group.groupAccount).setTitleBar(this.group.titleBar);
      break;
    default: 
      break;
    }
  }
}
