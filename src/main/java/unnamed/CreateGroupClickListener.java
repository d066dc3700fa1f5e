/*
 * Routes clicks on the group creation form: the verify row opens the category dialog and the game
 * row opens the game dialog, both through static helpers on FgmCreateGuildGroup.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;

public class CreateGroupClickListener
  implements View.OnClickListener
{
  final FgmCreateGuildGroup group;
  
  public CreateGroupClickListener(FgmCreateGuildGroup group)
  {
    this.group = group;
  }
  
  @Override
  public void onClick(View view)
  {
    // Views with any other id do nothing.
    switch (view.getId())
    {
    case R.id.ll_guild_group_verify: 
      FgmCreateGuildGroup.callShowCategoryDialog(this.group);
      break;
    case R.id.ll_group_game_select: 
      FgmCreateGuildGroup.callShowGameDialog(this.group);
      break;
    default: 
      break;
    }
  }
}
