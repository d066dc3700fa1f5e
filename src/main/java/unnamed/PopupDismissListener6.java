/*
 * Clears the selected state that showOwnerMenu sets on the anchor, so the more button looks normal
 * again once the owner menu closes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener6 implements PopupWindow.OnDismissListener
{
    final GroupOwnerSettingAdapter adapter;
    final View anchorView;

    PopupDismissListener6(GroupOwnerSettingAdapter adapter, View anchorView)
    {
      this.adapter = adapter;
      this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
      this.anchorView.setSelected(false);
    }
}
