/*
 * Adapts the fragment's selected value to ValueProvider; nothing is cached, so every getValue call
 * asks AddGuildMemberFragment for the current value.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

public class AddMemberSelectedSource
  implements ValueProvider
{
  final AddGuildMemberFragment fragment;
  
  public AddMemberSelectedSource(AddGuildMemberFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public Object getValue()
  {
    return AddGuildMemberFragment.getSelectedValue(this.fragment);
  }
}
