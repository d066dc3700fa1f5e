/*
 * Handles a tap on a contact row's add button by asking ContactService to verify the row's
 * account. The outcome goes to a VerifyCallback that holds this listener, so it can reach the
 * adapter and the row's status view.
 */
package unnamed;

import android.view.View;

class ContactVerifyClickListener implements View.OnClickListener {
  final NewContactAdapter adapter;

  final RecentContact contact;

  final ContactViewHolder holder;

  ContactVerifyClickListener(NewContactAdapter newContactAdapter, RecentContact contact, ContactViewHolder holder) {
    this.adapter = newContactAdapter;
    this.contact = contact;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ManagerProxy.getManager(ContactService.class).verifyContact(contact.account, true, "",
        new VerifyCallback(this, adapter.activity));
  }
}
