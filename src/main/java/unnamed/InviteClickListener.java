/*
 * Opens the member search screen for a result from the fragment's activity, passing the fixed
 * arguments 0 and 2 together with the fragment's group uid.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

public class InviteClickListener
  implements View.OnClickListener
{
  final AddGuildMemberFragment fragment;
  
  public InviteClickListener(AddGuildMemberFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    NavigationUtil.startMemberSearchForResultWithGroup(this.fragment.getActivity(), 0, 2, this.fragment.groupUid);
  }
}
