/*
 * When run, stores a new CustomerServiceContact in the cached contacts, replacing any entry with
 * the same account.
 */
package unnamed;

class LoadRemarksTask implements Runnable {
    final ContactManager owner;

    LoadRemarksTask(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        CustomerServiceContact contact = new CustomerServiceContact();
        owner.cache.putContact(contact);
    }
}
