/*
 * Hides the owning ContactListPanel when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

class PanelCloseClickListener implements View.OnClickListener {
    final ContactListPanel owner;

    PanelCloseClickListener(ContactListPanel owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.hide();
    }
}
