/*
 * Turns a tap on an admin row into the same operation menu that the row's cancel icon opens, by
 * finding that icon inside the tapped row view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.manager.FgmAdminConfigGuildGroup;

public class AdminItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FgmAdminConfigGuildGroup group;
  
  public AdminItemClickListener(FgmAdminConfigGuildGroup group)
  {
    this.group = group;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions at or beyond the adapter's count hold no admin entry, so they open no menu.
    if (this.group.adminAdapter.getCount() > position) {
      this.group.adminAdapter.showOperationMenu(view.findViewById(R.id.guild_manger_cancel));
    }
  }
}
