/*
 * When run, removes the contact from the cache first and then sends the server delete with the
 * parent's callback.
 */
package unnamed;

class ContactDeleteRefreshTask implements Runnable {
    final LocalContactDeleteCallback parent;

    ContactDeleteRefreshTask(LocalContactDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.cache.removeContact(parent.contactId);
        parent.owner.requests.deleteContact(parent.contactId, this.parent.callback);
    }
}
