/*
 * When run, builds a new LoadContactsRequest and stores it in the cached contacts through
 * putContact, keyed by its account.
 */
package unnamed;

class LoadContactsTask implements Runnable {
    final ContactManager owner;

    LoadContactsTask(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        LoadContactsRequest req = new LoadContactsRequest();
        this.owner.cache.putContact(req);
    }
}
