/*
 * Keeps the adapter's selection map in step with user toggles: checking adds the tagged member
 * under its account, unchecking removes it, and the title bar's confirm count is set to the map
 * size.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.model.guild.GuildMemberInfo;

class SelectionChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SelectableMemberAdapter adapter;
  
  SelectionChangeListener(SelectableMemberAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Disabled boxes are skipped, so members that getView locks never enter the selection.
    if (button.isEnabled())
    {
      GuildMemberInfo member = (GuildMemberInfo)button.getTag();
      if (isChecked) {
        this.adapter.selectedMembers.put(member.account, member);
      } else {
        this.adapter.selectedMembers.remove(member.account);
      }
      this.adapter.fragment.titleBar.setConfirmCount(this.adapter.selectedMembers.size());
    }
  }
}
