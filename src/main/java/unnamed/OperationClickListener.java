/*
 * Forwards a click on a row's operation icon to showOperationMenu, with the icon itself as the
 * anchor.
 */
package unnamed;

import android.view.View;

class OperationClickListener
  implements View.OnClickListener
{
  final AdminMemberAdapter adapter;
  
  OperationClickListener(AdminMemberAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    this.adapter.showOperationMenu(view);
  }
}
