/*
 * Keeps a guild's management roster in three tiers: one chairman (role 1), guild admins (role 2),
 * and group admins, who have some other role and own or manage at least one guild group. The two
 * map tiers can be searched and cleared by uid or by account. Guild admins also feed a sorted list
 * cache that is rebuilt lazily. Any change to that tier sets isOrderDirty, and the next
 * getGuildAdminList call re-sorts with GuildMemberInfoComparator. Group owner and admin lookups
 * search the tiers in a fixed order and give null or an empty list when nothing matches.
 */
package com.rennonix.ga.model.guild;

import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.TwoKeyMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class GuildAdmins {
    private static final String TAG = GuildAdmins.class.getSimpleName();

    /**
     * Replaced outright whenever a role-1 member is added; clear() is the only shown place that
     * sets it back to null.
     */
    private GuildMemberInfo chairMan;   // 只有一个
    /**
     * True when guildAdmins may have changed since guildAdminOrderedList was last built; chairman
     * and group-admin changes do not set it because neither tier is in that list.
     */
    private boolean isOrderDirty;

    // uid和account的双key Map
    private TwoKeyMap<GuildMemberInfo> guildAdmins = new TwoKeyMap<GuildMemberInfo>();
    private TwoKeyMap<GuildMemberInfo> groupAdmins = new TwoKeyMap<GuildMemberInfo>();
    /**
     * Sorted snapshot of guildAdmins, valid only while isOrderDirty is false; read only through
     * getGuildAdminList, which copies it out.
     */
    private List<GuildMemberInfo> guildAdminOrderedList = new ArrayList<GuildMemberInfo>();

    /**
     * Gets a reference back to this roster, but the shown ordering uses only pinyin and uid.
     */
    private Comparator<GuildMemberInfo> memberInfoComparator = new GuildMemberInfoComparator(this);

    public void addGuildAdmin(GuildMemberInfo guildAdmin) {
        if (guildAdmin == null) {
            return;
        }
        Log.d(TAG, "uid %d role %d own [%s] manage [%s]", guildAdmin.uid, guildAdmin.role, String.valueOf(guildAdmin.ownedGuildGroupList), String.valueOf(guildAdmin.managedGuildGroupList));
        // The else-if chain puts a role-1 or role-2 member in exactly one place even if it has
        // group lists. A member of another role whose two group lists are both null is not stored
        // at all.
        if (guildAdmin.role == 1) {
            chairMan = guildAdmin;
        } else if (guildAdmin.role == 2) {
            guildAdmins.put(guildAdmin);
            isOrderDirty = true;
        } else if (guildAdmin.managedGuildGroupList != null || guildAdmin.ownedGuildGroupList != null) {
            groupAdmins.put(guildAdmin);
        }
    }

    /**
     * Same tiering as addGuildAdmin except for group admins. There, a uid already present gets the
     * new group accounts appended to its existing lists instead of being put again.
     */
    public void addGuildAdminInternal(GuildMemberInfo guildAdmin) {
        if (guildAdmin == null) {
            return;
        }
        Log.d(TAG, "addGuildAdminInternal %d", guildAdmin.uid);
        if (guildAdmin.role == 1) {
            chairMan = guildAdmin;
        } else if (guildAdmin.role == 2) {
            guildAdmins.put(guildAdmin);
            isOrderDirty = true;
        } else if (guildAdmin.managedGuildGroupList != null || guildAdmin.ownedGuildGroupList != null) {
            // 合并管理的群和拥有的群
            GuildMemberInfo exists = groupAdmins.getByKey1(guildAdmin.uid);
            // First sighting of this uid stores the incoming object itself, so later merges append
            // into its lists.
            if (exists == null) {
                groupAdmins.put(guildAdmin);
            } else {
                // Null or empty incoming lists are skipped. E.g. existing managed [g1] plus
                // incoming managed [g2] with owned null gives managed [g1, g2] and leaves owned as
                // it was.
                if (guildAdmin.managedGuildGroupList != null && !guildAdmin.managedGuildGroupList.isEmpty()) {
                    exists.managedGuildGroupList.addAll(guildAdmin.managedGuildGroupList);
                }
                if (guildAdmin.ownedGuildGroupList != null && !guildAdmin.ownedGuildGroupList.isEmpty()) {
                    exists.ownedGuildGroupList.addAll(guildAdmin.ownedGuildGroupList);
                }
            }
        }
    }

    public void removeGuildAdminsByUidList(Collection<Long> uidList) {
        for (long uid : uidList) {
            removeGuildAdminByUid(uid);
        }
    }

    /**
     * Removes one group from each listed uid's managed groups. A uid whose managed and owned lists
     * are then both empty stops being a group admin. Uids not in groupAdmins are ignored, and the
     * int uids are widened to long for the lookup.
     */
    public void removeGroupAdminsByUidList(String groupAccount, int[] uidList) {
        if (uidList == null) {
            return;
        }
        for (long uid : uidList) {
            Log.d(TAG, "removeGroupAdminsByUidList %s uid %s", groupAccount, uid);
            GuildMemberInfo groupAdmin = groupAdmins.getByKey1(uid);
            if (groupAdmin != null) {
                groupAdmin.managedGuildGroupList.remove(groupAccount);
                if (groupAdmin.managedGuildGroupList.isEmpty() && groupAdmin.ownedGuildGroupList.isEmpty()) {
                    groupAdmins.removeByKey1(groupAdmin.uid);
                }
            }
        }
    }

    /**
     * Ownership counterpart of removeGroupAdminsByUidList. A member who still manages or owns
     * another group stays listed.
     */
    public void removeGroupOwnerByUid(String groupAccount, long uid) {
        Log.d(TAG, "removeGroupOwnerByUid %s, %d", groupAccount, uid);
        GuildMemberInfo groupOwner = groupAdmins.getByKey1(uid);
        if (groupOwner != null) {
            groupOwner.ownedGuildGroupList.remove(groupAccount);
            if (groupOwner.managedGuildGroupList.isEmpty() && groupOwner.ownedGuildGroupList.isEmpty()) {
                groupAdmins.removeByKey1(groupOwner.uid);
            }
        }
    }

    /**
     * Clears the uid from both the guild-admin and group-admin tiers; the chairman is not touched.
     */
    public void removeGuildAdminByUid(long uid) {
        GuildMemberInfo memberInfo = guildAdmins.removeByKey1(uid);
        // Set even when the uid was not a guild admin, which costs only an extra re-sort.
        isOrderDirty = true;
        Log.d(TAG, "removeGuildAdminByUid %d", uid);
        groupAdmins.removeByKey1(uid);
    }

    public void deleteGuildMemberByUidList(Collection<Long> uidList) {
        for (long uid : uidList) {
            deleteGuildMemberByUid(uid);
        }
    }

    public void deleteGuildMemberByUid(long uid) {
        Log.d(TAG, "deleteGuildMemberByUid %d", uid);
        guildAdmins.removeByKey1(uid);
        groupAdmins.removeByKey1(uid);
        isOrderDirty = true;
    }

    /**
     * Account-keyed counterpart of deleteGuildMemberByUid, clearing the same two tiers.
     */
    public void deleteGuildMemberByAccount(String account) {
        Log.d(TAG, "deleteGuildMemberByAccount %s", account);
        isOrderDirty = true;
        guildAdmins.removeByKey2(account);
        groupAdmins.removeByKey2(account);
    }

    public void deleteGuildMemberByAccountList(Collection<String> accountList) {
        for (String account : accountList) {
            deleteGuildMemberByAccount(account);
        }
    }

    public GuildMemberInfo getGuildChairman() {
        return chairMan;
    }

    /**
     * Returns a fresh copy each call, so callers may change the result without touching the cache.
     * E.g. after two role-2 adds, the first call sorts once; later calls only copy until the next
     * change.
     */
    public List<GuildMemberInfo> getGuildAdminList() {
        List<GuildMemberInfo> adminList = new ArrayList<GuildMemberInfo>();
        if (isOrderDirty) {
            guildAdminOrderedList.clear();
            guildAdminOrderedList.addAll(guildAdmins.values());
            Collections.sort(guildAdminOrderedList, memberInfoComparator);
            isOrderDirty = false;
        }
        adminList.addAll(guildAdminOrderedList);
        return adminList;
    }

    public int getGuildAdminCount() {
        return guildAdmins.size();
    }

    /**
     * Keeps only the group's adminUids that are present in groupAdmins, so a listed uid that is
     * the chairman or a role-2 admin is left out. A null group gives an empty list.
     */
    public List<GuildMemberInfo> getGuildGroupAdmins(GuildGroupInfo guildGroupInfo) {
        List<GuildMemberInfo> adminList = new ArrayList<GuildMemberInfo>();
        if (guildGroupInfo != null) {
            for (long uid : guildGroupInfo.adminUids) {
                GuildMemberInfo adminMemberInfo = groupAdmins.getByKey1(uid);
                if (adminMemberInfo != null) {
                    adminList.add(adminMemberInfo);
                }
            }
            if (!adminList.isEmpty()) {
                Collections.sort(adminList, memberInfoComparator);
            }
        }
        return adminList;
    }

    public GuildMemberInfo getGuildGroupOwner(GuildGroupInfo groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        // Searches for the keeperUid in the chairman first, then guild admins, then group admins;
        // null when none holds it.
        if (chairMan != null && chairMan.uid == groupInfo.keeperUid) {
            return chairMan;
        }
        GuildMemberInfo adminMemberInfo = guildAdmins.getByKey1(groupInfo.keeperUid);
        if (adminMemberInfo == null) {
            adminMemberInfo = groupAdmins.getByKey1(groupInfo.keeperUid);
        }
        return adminMemberInfo;
    }

    /**
     * Looks up the account in groupAdmins, then requires that member's managed list to contain
     * this group's account; owning the group without managing it gives null.
     */
    public GuildMemberInfo getGuildGroupAdmin(GuildGroupInfo groupInfo, String account) {
        if (groupInfo == null) {
            return null;
        }
        GuildMemberInfo adminMemberInfo = groupAdmins.getByKey2(account);
        if (adminMemberInfo != null && adminMemberInfo.managedGuildGroupList != null && adminMemberInfo.managedGuildGroupList.contains(groupInfo.groupAccount)) {
            return adminMemberInfo;
        }
        return null;
    }

    /**
     * Same result as getGuildGroupAdmins, but a null adminUids set gives an empty list, while
     * groupInfo itself must not be null.
     */
    public List<GuildMemberInfo> getGuildGroupAdminList(GuildGroupInfo groupInfo) {
        Set<Long> uidList = groupInfo.adminUids;
        List<GuildMemberInfo> adminList = new ArrayList<GuildMemberInfo>();
        if (uidList != null) {
            for (long uid : uidList) {
                GuildMemberInfo adminMemberInfo = groupAdmins.getByKey1(uid);
                if (adminMemberInfo != null) {
                    adminList.add(adminMemberInfo);
                }
            }
        }
        if (!adminList.isEmpty()) {
            Collections.sort(adminList, memberInfoComparator);
        }
        return adminList;
    }

    /**
     * Searches only the group-admin tier; a null or empty account returns null without a lookup.
     */
    public GuildMemberInfo getGuildGroupOwnerOrAdmin(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        return groupAdmins.getByKey2(account);
    }

    public GuildMemberInfo getGuildGroupOwnerOrAdmin(long uid) {
        return groupAdmins.getByKey1(uid);
    }

    /**
     * Checks the chairman by account first, then guild admins, then group admins. A missing
     * chairman is logged, but the other tiers are still searched.
     */
    public GuildMemberInfo getAdminMemberInfo(String account) {
        GuildMemberInfo adminMemberInfo = null;
        if (chairMan == null) {
            Log.e("GuildAdmins", "chair man null !!!");
        } else if (chairMan.account.equals(account)) {
            adminMemberInfo = chairMan;
        }
        if (adminMemberInfo == null) {
            adminMemberInfo = guildAdmins.getByKey2(account);
        }
        if (adminMemberInfo == null) {
            adminMemberInfo = groupAdmins.getByKey2(account);
        }
        return adminMemberInfo;
    }

    public boolean isGuildChairman(String account) {
        return chairMan != null && chairMan.account.equals(account);
    }

    /**
     * True only for role-2 admins; the chairman's account gives false here, see isGuildChairman.
     */
    public boolean isGuildAdmin(String account) {
        return guildAdmins.containsK2(account);
    }

    public void clear() {
        chairMan = null;
        guildAdmins.clear();
        groupAdmins.clear();
        // guildAdminOrderedList is not cleared here, so marking it dirty is what stops
        // getGuildAdminList from returning the old admins.
        isOrderDirty = true;
    }

}
