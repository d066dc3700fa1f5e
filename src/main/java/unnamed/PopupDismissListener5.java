/*
 * When a popup closes, clears the selected state of the view it was anchored to. The stored
 * adapter is not used in this step.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener5 implements PopupWindow.OnDismissListener {
    final GuildGroupMemberAdapter adapter;
    final View anchorView;

    PopupDismissListener5(GuildGroupMemberAdapter adapter, View anchorView) {
        this.adapter = adapter;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
        this.anchorView.setSelected(false);
    }
}
