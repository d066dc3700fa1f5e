/*
 * Main-thread follow-up to a detail save, in the same order as AccountStoreRunnable; the contact
 * id list holds the fetched account, so onContactChange fires for it.
 */
package unnamed;

class ContactStoreRunnable implements Runnable {

    final ContactStoreCallback callback;

    ContactStoreRunnable(ContactStoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.notifyFaceUpdatedIfNeed(callback.accounts);
        callback.manager.accountCache.updateAccounts(callback.accounts);
        callback.manager.notifyAccountInfoListChange(callback.accounts);
        callback.manager.notifyChangedGenericContacts(callback.contactIds);
    }
}
