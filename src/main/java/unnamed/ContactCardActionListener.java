/*
 * Click listener for a contact card's action button. It delegates to
 * ContactCardMessageView.onContactCardClick, which opens the sender's user detail with the chat's
 * group id.
 */
package unnamed;

import android.view.View;

class ContactCardActionListener implements View.OnClickListener {
    final ContactCardMessageView messageView;

    ContactCardActionListener(ContactCardMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
        this.messageView.onContactCardClick();
    }
}
