/*
 * In-memory caches for guild groups: groups keyed by account string, member caches per group, and
 * sets of long ids keyed by an int flag. Member caches are nested LRU caches, so at most five
 * groups keep members and each keeps at most fifty, with the least recently used evicted first.
 * Lookups by group id ask GuildService whether the id is a guild group, choose the matching
 * account form, and then read the account map. clear() empties all three stores together.
 */
package unnamed;

import android.util.LruCache;

import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

class GroupCache {
    private final int memberCacheSize;
    final GuildGroupManager manager;

    private LruCache<Long, LruCache<Long, GuildGroupMemberInfo>> memberCaches;
    private Map<String, GuildGroupInfo> groupsByAccount;
    private Map<Integer, Set<Long>> idsByType;

    GroupCache(GuildGroupManager manager) {
        this.manager = manager;
        this.memberCacheSize = 50;
        // A concurrent sorted map, so getAllGroupsAsList returns groups in account-key order.
        this.groupsByAccount = new ConcurrentSkipListMap();
        this.memberCaches = new LruCache(5);
        this.idsByType = new HashMap();
    }

    public void clear() {
        this.groupsByAccount.clear();
        this.memberCaches.evictAll();
        this.idsByType.clear();
    }

    /**
     * When no cache exists, an empty fifty-entry cache is created and registered, so putMember
     * always has a cache to write to. Registering it may evict the cache of the least recently
     * used group.
     */
    private LruCache<Long, GuildGroupMemberInfo> getMemberCache(long groupId) {
        LruCache cache = (LruCache) this.memberCaches.get(groupId);
        if (cache == null) {
            cache = new LruCache(this.memberCacheSize);
            this.memberCaches.put(groupId, cache);
        }

        return cache;
    }

    final void removeMemberCache(long groupId) {
        this.memberCaches.remove(groupId);
    }

    void putMember(long groupId, GuildGroupMemberInfo member) {
        this.getMemberCache(groupId).put(member.uid, member);
    }

    /**
     * Discards the group's previous members instead of merging with them. If the list has more
     * than fifty members, only the last fifty put survive, because the LRU evicts the earliest
     * entries.
     */
    void replaceMembers(long groupId, List<GuildGroupMemberInfo> members) {
        LruCache cache = new LruCache(this.memberCacheSize);
        this.memberCaches.put(groupId, cache);
        Iterator iterator = members.iterator();

        while (iterator.hasNext()) {
            GuildGroupMemberInfo member = (GuildGroupMemberInfo) iterator.next();
            cache.put(member.uid, member);
        }

    }

    void removeMember(long groupId, long uid) {
        LruCache cache = (LruCache) this.memberCaches.get(groupId);
        if (cache != null) {
            cache.remove(uid);
        }
    }

    /**
     * Returns null both when the group has no cache and when the member is absent. A hit marks the
     * group and the member as recently used.
     */
    final GuildGroupMemberInfo getMember(long groupId, long uid) {
        LruCache cache = (LruCache) this.memberCaches.get(groupId);
        return cache == null ? null : (GuildGroupMemberInfo) cache.get(uid);
    }

    /**
     * Sorts a copy of the snapshot, so the cache itself is not reordered; the order comes from
     * GuildGroupMemberInfo's natural ordering. An unknown group gives an empty list.
     */
    final List<GuildGroupMemberInfo> getMembersSorted(long groupId) {
        LruCache cache = (LruCache) this.memberCaches.get(groupId);
        if (cache == null) {
            return new ArrayList(0);
        } else {
            List sorted = new ArrayList(cache.snapshot().values());
            Collections.sort(sorted);
            return sorted;
        }
    }

    public void onFlagsChanged(boolean enabled, int flag, int[] ids) {
        // Intentionally does nothing.
    }

    /**
     * A flag seen for the first time gets a fresh set holding all the ids. For an existing flag,
     * the ids are added one by one and the set ignores duplicates.
     */
    public void addIds(int flag, Long[] ids) {
        Set set = (Set) this.idsByType.get(flag);
        if (set == null) {
            set = new HashSet();
            set.addAll(Arrays.asList(ids));
            this.idsByType.put(flag, set);
        } else {
            int count = ids.length;

            for (int i = 0; i < count; ++i) {
                Long id = ids[i];
                set.add(id.longValue());
            }
        }

    }

    /**
     * Each int is widened to long before removal because the set holds Long values, and an Integer
     * key would never match. Unknown flags are ignored.
     */
    public void removeIds(int flag, int[] ids) {
        Set set = (Set) this.idsByType.get(flag);
        if (set != null) {
            int count = ids.length;

            for (int i = 0; i < count; ++i) {
                int id = ids[i];
                set.remove((long) id);
            }
        }

    }

    /**
     * For an unknown flag this returns a new empty set that is not stored, so adding to it does
     * not change the cache. For a known flag it returns the live set.
     */
    public Set<Long> getIds(int flag) {
        Set ids = (Set) this.idsByType.get(flag);
        return ids == null ? new HashSet() : ids;
    }

    /**
     * Stores a copy, so later changes to the caller's collection are not seen here.
     */
    public void setIds(int flag, Collection<Long> ids) {
        this.idsByType.put(flag, new HashSet(ids));
    }

    public GuildGroupInfo getGroupById(long groupId) {
        // The id is cast to int for AccountUtils, and the account form depends on
        // GuildService.isGuildGroup.
        String account = ManagerProxy.getManager(GuildService.class).isGuildGroup(groupId) ? AccountUtils.toGuildGroupAccount((int) groupId) : AccountUtils.toGameGroupAccount((int) groupId);
        return getGroupByAccount(account);
    }

    public GuildGroupInfo getGroupByAccount(String account) {
        return this.groupsByAccount.get(account);
    }

    public void putGroupByAccount(String account, GuildGroupInfo group) {
        this.groupsByAccount.put(account, group);
    }

    public void putAllGroups(Map<String, GuildGroupInfo> groups) {
        if (groups != null) {
            this.groupsByAccount.putAll(groups);
        }

    }

    public List<GuildGroupInfo> getAllGroupsAsList() {
        ArrayList list = new ArrayList(this.groupsByAccount.size());
        if (!this.groupsByAccount.isEmpty()) {
            list.addAll(this.groupsByAccount.values());
        }

        return list;
    }

    /**
     * Removes both the guild-group and the game-group account for the id without asking which kind
     * of group it is. Removing an absent key does nothing.
     */
    public void removeGroup(int groupId) {
        String account = AccountUtils.toGuildGroupAccount(groupId);
        this.groupsByAccount.remove(account);
        account = AccountUtils.toGameGroupAccount(groupId);
        this.groupsByAccount.remove(account);
    }

    /**
     * Counts cached groups other than my guild's own group. For example, five cached groups
     * including the guild group give 4. When there is no my-guild info, the result is 0.
     */
    public int getOtherGroupCount() {
        MyGuildDetailInfo guildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        if (guildInfo == null) {
            return 0;
        }
        String account = AccountUtils.toGuildGroupAccount((int) guildInfo.guildGroupId);
        int count = this.groupsByAccount.size();
        if (this.groupsByAccount.containsKey(account)) {
            --count;
        }

        return count;
    }
}
