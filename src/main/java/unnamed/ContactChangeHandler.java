/*
 * Evicts the cached display names of changed contacts from a ChatSession, so getCachedName fetches
 * them again. It notifies the callback once if at least one entry was evicted. New and removed
 * contacts are ignored.
 */
package unnamed;

import com.rennonix.ga.service.util.GenericContactEvent;

import java.util.List;

class ContactChangeHandler implements GenericContactEvent.ContactChange {
    final ChatSession session;

    ContactChangeHandler(ChatSession session) {
        this.session = session;
    }

    @Override
    public void onContactNew(List<String> newContactAccounts) {
    }

    @Override
    public void onContactChange(List<String> changedContacts) {
        boolean changed = false;
        // Accounts not in the cache are skipped, so a change to them triggers no redraw.
        for (String account : changedContacts) {
            if (session.nicknameCache.containsKey(account)) {
                session.nicknameCache.remove(account);
                changed = true;
            }
        }
        if (changed)
            session.callback.onDataChanged();
    }

    @Override
    public void onContactRemove(List<String> removedContacts) {
    }
}
