/*
 * Click handler bound to one recent-contact row. On click it hands the row's account, the owning
 * panel's content container and the adapter's context to the panel's listener.
 */
package unnamed;

import android.view.View;

class RecentContactClickListener implements View.OnClickListener {
    final RecentContactAdapter adapter;
    final SessionItem contact;

    RecentContactClickListener(RecentContactAdapter adapter, SessionItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The listener is read at click time, not when the row is bound.
        if (this.contact != null && this.adapter.owner.listener != null) {
            this.adapter.owner.listener.onGroupAction(this.adapter.owner.getContentContainer(), this.contact.account, this.adapter.context);
        }
    }
}
