/*
 * Passes the clicked view and the trimmed input text to the owner's callback; with no callback set
 * the click does nothing.
 */
package unnamed;

import android.view.View;

class InputSendListener implements View.OnClickListener {

    final InputPopupView owner;

    InputSendListener(InputPopupView inputView) {
        this.owner = inputView;
    }

    @Override
    public void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onViewClickedWithText(view, owner.getInputText());
        }
    }

}
