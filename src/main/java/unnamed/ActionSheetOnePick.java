/*
 * Click handler for the first option of the mic mode popup: it sets the mic controller to mode 1,
 * then dismisses the popup.
 */
package unnamed;

import android.view.View;

class ActionSheetOnePick implements View.OnClickListener {
    final ActionItemClickListener outer;

    ActionSheetOnePick(ActionItemClickListener actionItemClickListener) {
        outer = actionItemClickListener;
    }

    @Override
    public void onClick(View v) {
        outer.panel.micController.setMicMode(1);
        outer.panel.dismissPopup();
    }
}
