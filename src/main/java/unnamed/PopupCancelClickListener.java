/*
 * Click listener for the server list popup's cancel button; it dismisses the popup window.
 */
package unnamed;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {

    final ServerListPopup owner;

    PopupCancelClickListener(ServerListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
