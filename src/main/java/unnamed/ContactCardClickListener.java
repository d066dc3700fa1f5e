/*
 * Click listener that ContactCardMessageView sets on the whole card's root view; its handler takes
 * no action on a click.
 */
package unnamed;

import android.view.View;

class ContactCardClickListener implements View.OnClickListener {
    final ContactCardMessageView messageView;

    ContactCardClickListener(ContactCardMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
    }
}
