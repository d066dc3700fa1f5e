/*
 * Clears the selected state that showMenu put on the menu anchor, so the row's menu container no
 * longer looks selected once the popup closes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MemberListAdapter adapter;
    final View anchor;

    PopupDismissListener(MemberListAdapter adapter, View anchor) {
        this.adapter = adapter;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss() {
        anchor.setSelected(false);
    }
}
