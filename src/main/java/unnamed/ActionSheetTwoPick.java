/*
 * Click handler for the second option of the mic mode popup: it sets the mic controller to mode 2,
 * then dismisses the popup.
 */
package unnamed;

import android.view.View;

class ActionSheetTwoPick implements View.OnClickListener {
    final ActionItemClickListener outer;

    ActionSheetTwoPick(ActionItemClickListener actionItemClickListener) {
        outer = actionItemClickListener;
    }

    @Override
    public void onClick(View v) {
        outer.panel.micController.setMicMode(2);
        outer.panel.dismissPopup();
    }
}
