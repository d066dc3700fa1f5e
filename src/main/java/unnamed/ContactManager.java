package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Friends, new-contact requests and per-contact settings. The cache holds them in memory, the dao
 * reads and writes the contact and newContact tables, the requests talk to the server, and the
 * sync handler applies sync items. The data is loaded once the user database opens.
 */
public class ContactManager extends DbManager implements ContactService {
    static final String TAG = ContactManager.class.getSimpleName();

    final ContactCache cache = new ContactCache(this);
    final ContactEventNotifier notifier = new ContactEventNotifier(this);
    final ContactDao dao = new ContactDao(this);
    final ContactRequests requests = new ContactRequests(this);
    private final ContactSyncHandler syncHandler = new ContactSyncHandler(this);
    // Remark names of the contacts that have one, by account, as loaded from the database.
    final Map<String, String> nickStore = new ConcurrentHashMap<String, String>();

    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{24, 30, 31, 36};
    }

    @Override
    protected Integer[] syncCmd() {
        return new Integer[]{2, 3, 4, 103};
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        dao.init();
    }

    /**
     * The account's contacts leave with its database, so the next account starts from its own.
     */
    @Override
    public void onDbClose() {
        super.onDbClose();
        cache.clearAccountData();
        nickStore.clear();
    }

    @Override
    public void uninit() {
        super.uninit();
        cache.clearAll();
    }

    @Override
    public void onMemoryLow() {
    }

    @Override
    protected void onResp(int cmd, byte[] sKey, byte[] body, ResultCallback callback) {
        switch (cmd) {
            case 24:
                requests.onDeleteContactResponse(body, callback);
                break;
            case 30:
                requests.onAddContactResponse(body, callback);
                break;
            case 31:
                requests.onVerifyContactResponse(body, callback);
                break;
            case 36:
                requests.onSearchContactResponse(body, callback);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSync(int cmd, List<SyncItem> list) {
        syncHandler.handleSync(cmd, list, true);
    }

    @Override
    protected void onSyncingBack(int cmd, List<SyncItem> list) {
        syncHandler.handleSync(cmd, list, false);
    }

    /**
     * Runs on the main thread once a contact sync is stored: deleted contacts leave the cache,
     * the others replace their entries, and their settings start over from the default.
     */
    final void applyContactsChangeToCache(List<ContactInfo> contacts, boolean willNotifyUI) {
        cache.updateContacts(contacts);
        cache.addContactRemarks(contacts);
        if (willNotifyUI) {
            notifier.notifyContactListChanged(getContacts());
        }
    }

    final void markNewContactNoticeUnReadStatus(boolean unread) {
        ResourceHelper.getPreferencesProxy(getNoticePrefName()).putBoolean("new_contact_unread", unread);
    }

    private String getNoticePrefName() {
        return String.format("contact_%d", ManagerProxy.getManager(AccountService.class).getMyUid());
    }

    @Override
    public List<ContactInfo> getContacts() {
        return cache.getSortedContacts();
    }

    /**
     * The customer-service contact, which the contact list shows at its top.
     */
    @Override
    public List<ContactInfo> getSpecialContacts() {
        List<ContactInfo> special = new ArrayList<ContactInfo>();
        ContactInfo kefu = cache.getContact("kefu");
        if (kefu != null) {
            special.add(kefu);
        }
        return special;
    }

    @Override
    public List<RecentContact> getNewContacts() {
        return cache.getGroups();
    }

    @Override
    public void searchContact(String key, ResultCallback searchCallback) {
        requests.searchContact(key, searchCallback);
    }

    @Override
    public void searchLocalContact(String key, ResultCallback searchCallback) {
        dao.searchContact(key, searchCallback);
    }

    @Override
    public void addContact(String account, String message, ResultCallback callback) {
        requests.addContact(account, message, callback);
    }

    @Override
    public void verifyContact(String account, boolean allow, String remark, ResultCallback callback) {
        requests.verifyContact(account, allow, remark, callback);
    }

    /**
     * The row is deleted locally first; the server request follows once that succeeded.
     */
    @Override
    public void deleteContact(String account, ResultCallback deleteCallback) {
        dao.deleteContact(account, new LocalContactDeleteCallback(this, account, deleteCallback));
    }

    @Override
    public void deleteContactLocally(String account) {
        dao.deleteContact(account, new DeleteContactCallback(this, account));
    }

    @Override
    public void remarkContact(String account, String nickRemark, ResultCallback callback) {
        requests.setContactRemark(account, nickRemark);
        dao.updateNickRemark(account, nickRemark, callback);
    }

    @Override
    public RecentContact getNewContact(String account) {
        RecentContact newContact = cache.getGroup(account);
        return newContact != null ? newContact : dao.getNewContact(account);
    }

    @Override
    public ContactInfo getContact(String account) {
        ContactInfo contact = cache.getContact(account);
        return contact != null ? contact : cache.getDefaultContact(account);
    }

    @Override
    public String getContactDisplayName(String account) {
        ContactInfo contact = getContact(account);
        if (contact == null) {
            return account;
        }
        return StringUtils.isBlank(contact.remark) ? contact.getDisplayName() : contact.remark;
    }

    @Override
    public ContactInfo getGuildChairmanSecretaryContact(String guildId) {
        return cache.getDefaultContact(guildId);
    }

    @Override
    public boolean isGuildChairmanSecretaryContact(String account) {
        return cache.hasDefaultContact(account);
    }

    @Override
    public CloneableConfig getContactSetting(String account) {
        CloneableConfig setting = cache.getRemark(account);
        return setting != null ? setting : dao.getContactSetting(account);
    }

    @Override
    public AdminPermissionInfo getContactDetail(String account) {
        return ManagerProxy.getManager(ContactDetailService.class).getContactDetail(account);
    }

    @Override
    public void getAllContactDetail(String account, ResultCallback callback) {
        ManagerProxy.getManager(ContactDetailService.class).getContactDetail(account, new ForwardingResponseCallback(this, callback.getOwner(), callback));
    }

    /**
     * The cache takes the contact at once; the row is written afterwards.
     */
    @Override
    public void updateContact(ContactInfo contact, ResultCallback callback) {
        cache.putContact(contact);
        dao.updateContact(contact, callback);
    }

    @Override
    public boolean isFriend(String account) {
        return cache.getContact(account) != null;
    }

    @Override
    public boolean isNewContactNoticeUnread() {
        return ResourceHelper.getPreferencesProxy(getNoticePrefName()).getBoolean("new_contact_unread", false);
    }

    @Override
    public void markNewContactNoticeRead() {
        markNewContactNoticeUnReadStatus(false);
        notifier.notifyNewContactRead();
        notifier.removeNewContactNotification();
    }

    /**
     * A pending request counts as new until it has been accepted.
     */
    @Override
    public boolean isNewContact(String account) {
        RecentContact newContact = getNewContact(account);
        return newContact != null && !newContact.added;
    }

    @Override
    public void deleteNewContact(String account) {
        dao.deleteNewContact(account, new DeleteNewContactCallback(this, account));
    }

    /**
     * A peer that is no longer a friend is dropped from the local contacts.
     */
    @Override
    public void updateFriendState(String account, boolean isFriend) {
        Log.d(TAG, "updateFriendState %s %b", account, isFriend);
        if (!isFriend && cache.getContact(account) != null) {
            deleteContactLocally(account);
        }
    }
}
