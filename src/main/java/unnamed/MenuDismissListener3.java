/*
 * Clears the anchor's selected state when the operate menu closes, undoing the setSelected(true)
 * that showOperateMenu applied.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

final class MenuDismissListener3 implements PopupWindow.OnDismissListener {
    final GuildGroupMemberActions actions;
    final View anchor;

    MenuDismissListener3(GuildGroupMemberActions actions, View view) {
        this.actions = actions;
        anchor = view;
    }

    @Override
    public final void onDismiss() {
        anchor.setSelected(false);
    }
}
