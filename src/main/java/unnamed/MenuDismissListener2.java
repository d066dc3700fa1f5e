/*
 * Clears the selected state of the menu anchor when the operation popup closes, undoing the
 * setSelected(true) in showOperationMenu.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class MenuDismissListener2 implements PopupWindow.OnDismissListener {
    final GuildMemberAdminAdapter adapter;
    final View anchorView;

    MenuDismissListener2(GuildMemberAdminAdapter adapter, View anchorView) {
        this.adapter = adapter;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
        anchorView.setSelected(false);
    }
}
