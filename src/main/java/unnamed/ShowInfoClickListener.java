/*
 * On click, brings up the soft keyboard after a delay for the create screen's name input, which it
 * fetches through a static accessor.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;

public class ShowInfoClickListener
  implements View.OnClickListener
{
  final FgmCreateGuildGroup group;
  
  public ShowInfoClickListener(FgmCreateGuildGroup group)
  {
    this.group = group;
  }
  
  @Override
  public void onClick(View view)
  {
    UiHelper.showKeyboardDelayed(this.group.getActivity(), FgmCreateGuildGroup.getNameInput(this.group));
  }
}
