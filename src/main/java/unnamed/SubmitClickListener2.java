/*
 * Passes a click straight to the fragment's static submit helper; the clicked view itself is not
 * used.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

public class SubmitClickListener2
  implements View.OnClickListener
{
  final AddGuildMemberFragment fragment;
  
  public SubmitClickListener2(AddGuildMemberFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    AddGuildMemberFragment.callSubmit(this.fragment);
  }
}
