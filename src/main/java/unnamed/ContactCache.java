/*
 * Holds the in-memory contact state for one ContactManager: contacts and groups of RecentContact
 * entries keyed by account, remarks of CloneableConfig keyed by name, and a fixed set of default
 * contacts built in the constructor. Writers such as updateContacts, addGroups and putRemarks fill
 * the maps, and readers hand out lists or copies. markGroupsUpdated and applyGrowInfo also reach
 * through owner to the dao and the notifier. clearAccountData empties every map but the defaults,
 * while clearAll drops the defaults too.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.image.IIconEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ContactCache {
    final ContactManager owner;
    Map<String, ContactInfo> contacts;
    /**
     * Keeps insertion order, which getGroups reads back reversed; putting an account that is
     * already present keeps its old position.
     */
    private Map<String, RecentContact> groups;
    private Map<String, ContactInfo> sortedContacts;
    private Map<String, CloneableConfig> remarks;
    private Map<String, ContactInfo> defaultContacts;

    public ContactCache(ContactManager owner) {
        this.owner = owner;
        this.contacts = new ConcurrentHashMap<String, ContactInfo>();
        this.groups = new LinkedHashMap<String, RecentContact>();
        this.sortedContacts = new ConcurrentHashMap<String, ContactInfo>();
        this.remarks = new ConcurrentHashMap<String, CloneableConfig>();
        // Filled only by initDefaultContacts, keyed by each contact's account, so a second default
        // with the same account would replace the first.
        this.defaultContacts = new HashMap<String, ContactInfo>();

        initDefaultContacts();
    }

    private void initDefaultContacts() {
        ContactInfo liliContact = new GuildSecretaryLiliContact();
        defaultContacts.put(liliContact.account, liliContact);

        ContactInfo keContact = new GuildSecretaryKeContact();
        defaultContacts.put(keContact.account, keContact);
    }

    public boolean hasDefaultContact(String account) {
        return defaultContacts.containsKey(account);
    }

    public ContactInfo getDefaultContact(String account) {
        return defaultContacts.get(account);
    }

    public void clearAll() {
        this.contacts.clear();
        this.groups.clear();
        this.sortedContacts.clear();
        this.remarks.clear();
        // initDefaultContacts runs only from the constructor, so after this line hasDefaultContact
        // is false for every account.
        this.defaultContacts.clear();
    }

    /**
     * Drops what belongs to the signed-in account (contacts, new contacts, settings); the default
     * contacts stay.
     */
    public void clearAccountData() {
        this.contacts.clear();
        this.groups.clear();
        this.sortedContacts.clear();
        this.remarks.clear();
    }

    public ContactInfo getContact(String account) {
        return contacts.get(account);
    }

    /**
     * Only accounts already in groups are marked. The flag is set in memory before the database
     * write, so a failed write leaves it set. An empty list or no matches means no write and no
     * notification, even when notifyGroups is true.
     */
    public void markGroupsUpdated(List<ContactInfo> contactList, boolean notifyGroups) {
        List<RecentContact> recentContacts = new ArrayList<RecentContact>();
        Iterator<ContactInfo> it = contactList.iterator();
        while (it.hasNext()) {
            ContactInfo contactInfo = it.next();
            RecentContact contact = groups.get(contactInfo.account);
            if (contact != null) {
                contact.added = true;
                recentContacts.add(contact);
            }
        }
        if (recentContacts.size() > 0) {
            // notifyGroups is handed to the callback, so any broadcast waits for the database
            // write to succeed.
            owner.dao.markNewContactsAdded(recentContacts, new GroupUpdateCallback(this, notifyGroups));
        }
    }

    public RecentContact getGroup(String account) {
        return this.groups.get(account);
    }

    public List<ContactInfo> getSortedContacts() {
        return ListUtils.transMapToPinyinSortedList(contacts);
    }

    public List<RecentContact> getGroups() {

        List<RecentContact> list = new ArrayList<RecentContact>();
        Iterator it = groups.values().iterator();
        while (it.hasNext()) {
            // Each value is inserted at index 0, so the list comes out in reverse insertion order:
            // after putGroup for A, then B, then C it is [C, B, A].
            list.add(0, (RecentContact) it.next());
        }
        return list;
    }

    public List<ContactInfo> getSortedDefaultContacts() {
        return ListUtils.transMapToPinyinSortedList(defaultContacts);
    }

    public Map<String, ContactInfo> copyContacts() {
        // The map is new, so later cache changes do not show in it, but its ContactInfo values are
        // the same instances the cache holds.
        return new HashMap<String, ContactInfo>(contacts);
    }

    public ContactInfo removeContact(String account) {
        return contacts.remove(account);
    }

    public void putContact(ContactInfo contact) {
        contacts.put(contact.account, contact);
    }

    public void updateContacts(List<ContactInfo> contactList) {
        Iterator it = contactList.iterator();
        while (it.hasNext()) {
            ContactInfo contact = (ContactInfo) it.next();
            // A flagV contact is removed along with its remark, and any other contact is added or
            // replaces the entry for its account. Example: [a with flagV false, b with flagV true]
            // leaves a stored and b and b's remark gone.
            if (contact.flagV) {
                contacts.remove(contact.account);
                removeRemark(contact.account);
            } else {
                contacts.put(contact.account, contact);
            }
        }
    }

    public void addContactRemarks(List<ContactInfo> contactList) {
        Iterator it = contactList.iterator();
        while (it.hasNext()) {
            ContactInfo contact = (ContactInfo) it.next();
            if (!contact.flagV) {
                CloneableConfig remark = new CloneableConfig();
                remark.name = contact.account;
                // Each contact without flagV gets a new CloneableConfig that replaces any remark
                // already stored for its account; only name is set here.
                remarks.put(remark.name, remark);
            }
        }
    }

    public CloneableConfig getRemark(String account) {
        return remarks.get(account);
    }

    public void putRemark(CloneableConfig setting) {
        remarks.put(setting.name, setting);
    }

    public void putRemarks(List<CloneableConfig> settings) {
        for (CloneableConfig setting : settings) {
            remarks.put(setting.name, setting);
        }
    }

    public void removeRemark(String account) {
        remarks.remove(account);
    }

    /**
     * snapshot is an earlier copy of the contacts, for example one from copyContacts. An icon
     * event fires for each live contact that is missing from the snapshot or whose customFace
     * changed. customFace must not be null on current contacts.
     */
    private void notifyIconChanges(Map<String, ContactInfo> snapshot) {
        Iterator it = this.contacts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ContactInfo contact = (ContactInfo) entry.getValue();
            // Contacts with flagV set never fire an icon event.
            if (!contact.flagV) {
                ContactInfo previous = snapshot.get(entry.getKey());
                if ((previous != null) && (contact.customFace.equals(previous.customFace))) {
                    continue;
                }
                Log.d(ContactManager.TAG, "dispatch %s face changed", new Object[]{contact.account});
                EventCenter.notifyClients(IIconEvent.class, "shouldUpdateIcon", contact.account, contact.customFace);
            }
        }
    }

    public RecentContact removeGroup(String account) {
        return groups.remove(account);
    }

    public void putGroup(RecentContact contact) {
        this.groups.put(contact.account, contact);
    }

    public void addGroups(List<RecentContact> contacts) {
        for (RecentContact contact : contacts) {
            groups.put(contact.account, contact);
        }
    }

    public void applyGrowInfo(Collection<GrowInfo> infos) {
        DebugTimer timer = DebugTimer.createTimer(owner.className);
        List<String> accounts = new ArrayList<String>();
        // Each cached contact takes the first GrowInfo whose uid equals its type, and the break
        // skips later matches; a contact with no match keeps its current info. Example: infos with
        // uids 7 and 7 and contacts of type 7 and 9 update only the type-7 contact, from the first
        // info.
        for (ContactInfo contact : owner.cache.contacts.values()) {
            for (GrowInfo info : infos) {
                if (info.getUid() == contact.type) {
                    contact.info = info;
                    accounts.add(contact.account);
                    break;
                }
            }
        }
        // The logged time covers only the matching loop, since it is taken before the
        // notifications.
        timer.logElapsed("updateGrowInfo");
        // Nothing is sent when no contact matched; otherwise the changed accounts go out before
        // the full sorted list.
        if (accounts.size() > 0) {
            owner.notifier.notifyContactChanged(accounts);
            owner.notifier.notifyContactListChanged(owner.cache.getSortedContacts());
        }
    }

}
