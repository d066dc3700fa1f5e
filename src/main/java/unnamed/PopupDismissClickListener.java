/*
 * Click listener for the server list popup's dismiss area; it dismisses the popup window.
 */
package unnamed;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final ServerListPopup owner;

    PopupDismissClickListener(ServerListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
