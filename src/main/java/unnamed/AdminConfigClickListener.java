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
    // Both ids open the same admin member list, which shares this screen's title bar. Other ids do
    // nothing.
    switch (view.getId())
    {
    case 2131625339: 
    case 2131625342: 
      GuildGroupMemberListFragment.showAdminMembers(this.group.getFragmentManager(), this.group.groupAccount).setTitleBar(this.group.titleBar);
      break;
    default: 
      break;
    }
  }
}
