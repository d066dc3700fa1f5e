/*
 * Adapter for group members that keeps admins in their own list ahead of the bounded base items,
 * so positions 0 to getAdminCount()-1 are admins and the rest map into the base list. The three
 * load paths (setItems, appendItems, prependItems) first route members whose isAdminMember() is
 * true into adminMembers and call onAdminsChanged() if any were found. They then hand only the
 * others to the base class, so its size cap applies to non-admins alone. Removal by account or uid
 * scans admins before items, and reclassifyMembers moves members whose role no longer matches
 * their list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AccountListAdapter<T extends GroupMember> extends BoundedListAdapter<T> {
    /** The members with admin privileges, kept ahead of the other items. */
    protected List<T> adminMembers = new ArrayList<T>();

    /**
     * Wraps a single account in a list for removeAccounts; null or empty strings are ignored.
     */
    public void removeAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            List<String> list = new ArrayList<String>();
            list.add(account);
            removeAccounts(list);
        }
    }

    /**
     * Stops as soon as as many members have been removed as accounts were given. Example: accounts
     * {a, b}, admins [a, x], items [b, c]: a is removed from admins (count 1), b from items (count
     * 2), and the scan returns before reaching c. The collection must not be null, since its size
     * is read first.
     */
    public void removeAccounts(Collection<String> accountList) {
        final int targetSize = accountList.size();
        int removeCount = 0;

        Iterator<T> iterator;

        iterator = adminMembers.iterator();
        while (iterator.hasNext()) {
            T member = iterator.next();
            String account = member.getAccount();
            if (accountList.contains(account)) {
                iterator.remove();
                removeCount++;
            }
            // Checked after every member, so an empty collection returns right after the first
            // member examined.
            if (removeCount >= targetSize) return;
        }

        iterator = items.iterator();
        while (iterator.hasNext()) {
            T member = iterator.next();
            String account = member.getAccount();
            if (accountList.contains(account)) {
                iterator.remove();
                removeCount++;
            }
            if (removeCount >= targetSize) return;
        }
    }

    /**
     * Only positive uids are removed; zero or negative values do nothing.
     */
    public void removeUid(long uid) {
        if (uid > 0) {
            List<Long> list = new ArrayList<Long>();
            list.add(uid);
            removeUids(list);
        }
    }

    /**
     * Same early-stop scan as removeAccounts, comparing each member's uid with the boxed Long
     * values in uids; a null list is ignored.
     */
    public void removeUids(List<Long> uids) {
        if (uids == null) {
            return;
        }

        final int targetSize = uids.size();
        int removeCount = 0;

        Iterator<T> iterator;

        iterator = adminMembers.iterator();
        while (iterator.hasNext()) {
            T member = iterator.next();
            long uid = member.getUid();
            if (uids.contains(uid)) {
                iterator.remove();
                removeCount++;
            }
            if (removeCount >= targetSize) return;
        }

        iterator = items.iterator();
        while (iterator.hasNext()) {
            T member = iterator.next();
            long uid = member.getUid();
            if (uids.contains(uid)) {
                iterator.remove();
                removeCount++;
            }
            if (removeCount >= targetSize) return;
        }
    }

    /** Move normal members out of the admin list and admin members out of the normal list. */
    public void reclassifyMembers() {
        // Members are collected first and only added to the other list after both scans, so a
        // moved member is not examined again in the second scan; removal goes through the iterator
        // so each list can be edited while it is walked.
        List<T> upgradeMembers = new ArrayList<T>();
        Iterator<T> iterator = adminMembers.iterator();
        T member;
        while (iterator.hasNext()) {
            member = iterator.next();
            if (member.isNormalMember()) {
                upgradeMembers.add(member);
                iterator.remove();
            }
        }

        List<T> degradeMembers = new ArrayList<T>();
        iterator = items.iterator();
        while (iterator.hasNext()) {
            member = iterator.next();
            if (member.isAdminMember()) {
                degradeMembers.add(member);
                iterator.remove();
            }
        }

        // Moved members are appended at the end of their new list.
        adminMembers.addAll(degradeMembers);
        items.addAll(upgradeMembers);
    }

    /**
     * Hook called by splitAdminMembers after a batch held at least one admin; empty by default.
     */
    protected void onAdminsChanged() {
    }

    @Override
    public void clearItems() {
        // The base call resets its counters and items; admins must be cleared as well or getCount
        // would still include them.
        super.clearItems();
        adminMembers.clear();
    }

    public boolean isFirstPosition(int position) {
        return (position == 0);
    }

    /** Whether the position is the first one after the admin members. */
    public boolean isAdminBoundary(int position) {
        // Example: with 3 admins, position 3 is the first non-admin row.
        return position == adminMembers.size();
    }

    /** The total number of the admin members in this account list. */
    public int getAdminCount() {
        return adminMembers.size();
    }

    /** Return a list containing all the group members. */
    public List<T> getAllMembers() {
        // Returns a new list, admins first then items, so changes to it leave the adapter's lists
        // untouched.
        List<T> list = new ArrayList<T>(adminMembers);
        list.addAll(items);
        return list;
    }

    @Override
    public void appendItems(List<T> list) {
        // Admins are appended to adminMembers without any size cap; only the non-admins reach the
        // base class.
        list = splitAdminMembers(list);
        super.appendItems(list);
    }

    @Override
    public void prependItems(List<T> list) {
        list = splitAdminMembers(list);
        super.prependItems(list);
    }

    /** Split the admin members out of the total data list. */
    private List<T> splitAdminMembers(List<T> list) {
        // Admins are added to the end of adminMembers in input order; the returned list holds the
        // remaining members in their original order.
        List<T> filterList = new ArrayList<T>();
        boolean hasAdmin = false;
        for (T member : list) {
            if (member.isAdminMember()) {
                adminMembers.add(member);
                hasAdmin = true;
            } else {
                filterList.add(member);
            }
        }
        if (hasAdmin) {
            onAdminsChanged();
        }
        return filterList;
    }

    @Override
    public void setItems(List<T> list) {
        // Admins are split into adminMembers. The remaining members, when the list holds any,
        // replace the base items; an admin list alone (GuildMemberListFragment.setAdmins) keeps
        // the members already loaded.
        adminMembers.clear();
        // With a null list, admins are still cleared and the base items kept.
        if (list != null) {
            List<T> members = splitAdminMembers(list);
            if (!members.isEmpty()) {
                super.setItems(members);
            }
        }
    }

    @Override
    public T getItem(int position) {
        return getMember(position);
    }

    @Override
    public int getCount() {
        // Example: 2 admins and 10 base items give 12 rows.
        return adminMembers.size() + super.getCount();
    }

    /** Get the member specified by the position. */
    public T getMember(int position) {
        // Example: with 2 admins, position 1 returns the second admin and position 2 returns base
        // item 0.
        int adminCount = adminMembers.size();
        if (position < adminCount) {
            return adminMembers.get(position);
        }
        return super.getItem(position - adminCount);
    }
}
