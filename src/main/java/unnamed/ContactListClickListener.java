/*
 * Forwards a click on a contact row to the owning panel's callback, passing the clicked view, the
 * item's account and the adapter's context.
 */
package unnamed;

import android.view.View;

class ContactListClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    final SessionItem contact;

    ContactListClickListener(ContactListAdapter adapter, SessionItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The callback is read at click time, so one set after the row was bound still receives
        // the click.
        if (this.contact != null && this.adapter.owner.callback != null) {
            this.adapter.owner.callback.onItemAction(view, this.contact.account, this.adapter.context);
        }
    }
}
