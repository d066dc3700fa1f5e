/*
 * Exposes the fragment's list value through ValueProvider; nothing is cached, so each getValue
 * call reads it fresh through a static accessor on AddGuildMemberFragment.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

public class AddMemberListSource
  implements ValueProvider
{
  final AddGuildMemberFragment fragment;
  
  public AddMemberListSource(AddGuildMemberFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public Object getValue()
  {
    return AddGuildMemberFragment.getListValue(this.fragment);
  }
}
