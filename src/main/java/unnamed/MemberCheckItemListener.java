/*
 * Lets a tap anywhere on a member row toggle that row's check box, so SelectionChangeListener runs
 * just as it does for a direct tap on the box.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

public class MemberCheckItemListener
  implements AdapterView.OnItemClickListener
{
  final AddGuildMemberFragment fragment;
  
  public MemberCheckItemListener(AddGuildMemberFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    CheckBox checkBox = (CheckBox)view.findViewById(R.id.tempgroup_add_select);
    // Boxes that getView disabled for isSelect members stay checked; tapping those rows changes
    // nothing.
    if (checkBox.isEnabled())
    {
      if (checkBox.isChecked()) {
        checkBox.setChecked(false);
      } else {
        checkBox.setChecked(true);
      }
    }
  }
}
