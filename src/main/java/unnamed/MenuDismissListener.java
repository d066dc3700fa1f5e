/*
 * Clears the selected state that showOperationMenu set on the row's operation icon once the popup
 * closes, however it is dismissed.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class MenuDismissListener
  implements PopupWindow.OnDismissListener
{
  final AdminMemberAdapter adapter;
  final View anchor;
  
  MenuDismissListener(AdminMemberAdapter adapter, View anchor)
  {
    this.adapter = adapter;
    this.anchor = anchor;
  }
  
  @Override
  public void onDismiss()
  {
    this.anchor.setSelected(false);
  }
}
