/*
 * Turns a batch of sync items into database writes and, once those writes succeed, into cache
 * updates and change events. handleSync picks the path by type. Contact syncs go through
 * saveContacts, then resetContactSettings, then ApplyContactsChangeRunnable. New-contact syncs go
 * through saveNewContacts and then SyncNewContactRunnable. Each step starts from the previous
 * step's callback, so a failed write stops the chain.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;

/**
 * 处理同步消息的事件
 */
class ContactSyncHandler {
    final ContactManager manager;

    ContactSyncHandler(ContactManager manager) {
        this.manager = manager;
    }

    /**
     * Types 2 and 103 both take the contact path, 3 takes the new-contact path and 4 takes the
     * empty settings path; any other type is ignored.
     */
    public void handleSync(int type, List<SyncItem> syncItems, boolean willNotifyUI) {
        switch (type) {
            case 2: {
                this.handleContactSync(syncItems, willNotifyUI);
            }
            break;
            case 3: {
                this.handleNewContactSync(syncItems, willNotifyUI);
            }
            break;
            case 4: {
                this.handleSettingSync(syncItems);
            }
            break;
            case 103: {
                this.handleContactSync(syncItems, willNotifyUI);
            }
            break;
        }
    }

    private void handleContactSync(List<SyncItem> syncItems, boolean willNotifyUI) {
        Log.d(ContactManager.TAG, "handleContactSyncMessage " + syncItems.size() + " willNotifyUI=" + willNotifyUI);
        List<ContactInfo> contacts = ContactConverter.toContacts(syncItems);
        this.manager.dao.saveContacts(contacts, new SyncContactCallback(this, contacts, willNotifyUI));

    }

    private void handleNewContactSync(List<SyncItem> syncItems, boolean willNotifyUI) {
        Log.d(ContactManager.TAG, "handleNewContactMessage " + syncItems.size() + " willNotifyUI = " + willNotifyUI);
        List<RecentContact> newContacts = ContactConverter.toNewContacts(syncItems);
        this.manager.dao.saveNewContacts(newContacts, new SyncNewContactCallback(this, newContacts, willNotifyUI));

    }

    /**
     * If any item has position 1, marks the notice unread and sends the unread and notification
     * events. The loop stops at the first such item, so positions [0, 1, 1] still give a single
     * round of events.
     */
    final void updateNewContactNotice(List<RecentContact> newContacts){
        boolean hasInvitation = false;
        for (RecentContact item : newContacts) {
            if (item.position == 1) {
                hasInvitation = true;
                String account = item.account;

                break;
            }
        }

        if (hasInvitation) {//通知新好友UI
            this.manager.markNewContactNoticeUnReadStatus(true);
            this.manager.notifier.notifyNewContactUnread();
            this.manager.notifier.notifyNewContactNotification();
        }
    }

    @Deprecated
    private void handleSettingSync(List<SyncItem> syncItems) {
    }
}
