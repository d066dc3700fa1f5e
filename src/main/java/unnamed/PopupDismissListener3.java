/*
 * Whenever the more menu closes, hides the menu anchor and unchecks the menu checkbox so the two
 * stay in step.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final MenuCheckClickListener owner;

    PopupDismissListener3(MenuCheckClickListener menuCheckClickListener) {
        owner = menuCheckClickListener;
    }

    @Override
    public void onDismiss() {
        owner.owner.menuAnchor.setVisibility(View.GONE);
        owner.owner.menuCheckBox.setChecked(false);
    }
}
