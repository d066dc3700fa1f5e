/*
 * Holds the session state of the guild channel feature for GuildChannelManager: the current
 * channel id, a bounded message buffer for that channel, member and mic-user maps, per-channel
 * user lists, known and featured channel infos, and small counters. Channel infos are loaded
 * lazily from ChannelInfoTable on first access and rewritten there when a server list arrives. The
 * ids of entered channels are kept in SimpleCache, and the last channel id and heartbeat time in
 * preferences. Mic-user methods are synchronized; the other maps are not.
 */
package unnamed;

import android.util.SparseIntArray;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ChannelCache {
    final GuildChannelManager manager;
    /**
     * 0 means no channel; setCurrentChannelId persists every change to preferences.
     */
    private int currentChannelId;
    /**
     * Keyed by account; insertion order is the mic order that sortMicUsers rearranges.
     */
    private Map<String, MicUser> micUserMap;
    /**
     * Keyed by account and replaced wholesale by updateMembers; clearCache does not empty it.
     */
    private Map<String, ChannelMember> memberMap;
    /**
     * Per-channel user lists keyed by channel id.
     */
    private Map<Integer, List<GenericMember>> channelUsers;
    private Map<Integer, ChannelInfo> channelInfos;
    /**
     * Filled only by updateFeaturedChannels; when empty, getFeaturedChannels falls back to the top
     * sorted channels.
     */
    private Map<Integer, ChannelInfo> featuredChannels;
    /**
     * Accounts seen in type 2 channel messages and not yet removed; its size is used as the
     * channel member count.
     */
    private Set<String> pendingAccounts;
    /**
     * Generic int store; a missing key reads as 0.
     */
    private SparseIntArray sparseValues;
    /**
     * Ids of channels this user has entered, mirrored into SimpleCache on each add.
     */
    private Set<Integer> myChannelIds;
    /**
     * Buffer for the current channel only, kept near 1000 entries by addChannelMessage.
     */
    private List<ChannelMessage> messages;
    private ChannelInfoTable channelInfoCache;
    /**
     * Lets loadChannelsIfNeeded query the table at most once until clearCache resets it.
     */
    private boolean hasLoadedChannels;
    /**
     * Raised and lowered by lock and unlock messages from other users.
     */
    private int lockCount;
    private int myRole;
    /**
     * Server-reported total; getTotalCount never reports less than the number of cached channels.
     */
    private int totalCount;
    private final int capacity;

    ChannelCache(GuildChannelManager guildChannelManager) {
        this.manager = guildChannelManager;
        this.totalCount = 0;
        this.capacity = 1000;
        this.currentChannelId = 0;
        this.memberMap = new LinkedHashMap();
        this.messages = new ArrayList(1000);
        this.micUserMap = new LinkedHashMap();
        this.channelUsers = new HashMap();
        this.myChannelIds = new LinkedHashSet();
        this.channelInfos = new LinkedHashMap();
        this.featuredChannels = new LinkedHashMap();
        this.pendingAccounts = new HashSet();
        this.sparseValues = new SparseIntArray();
        this.channelInfoCache = new ChannelInfoTable();
        this.hasLoadedChannels = false;
        this.lockCount = 0;
        this.myRole = 0;
    }

    /**
     * setCurrentChannelId(0) also writes a zero heartbeat time and a last channel id of 0 to
     * preferences and clears the mic users; ChannelInfoTable rows and the member map are left as
     * they are.
     */
    public void clearCache() {
        Log.i(this.manager.className, "clear cache");
        setCurrentChannelId(0);
        setMyRole(0);
        this.totalCount = 0;
        this.lockCount = 0;
        this.hasLoadedChannels = false;
        clearMicUsers();
        this.channelUsers.clear();
        this.myChannelIds.clear();
        this.channelInfos.clear();
        this.featuredChannels.clear();
        this.messages.clear();
        clearPendingAccounts();
        clearIntValues();
    }

    public void addPendingAccount(String account) {
        this.pendingAccounts.add(account);
    }

    public void removePendingAccount(String account) {
        this.pendingAccounts.remove(account);
    }

    public int pendingAccountCount() {
        return this.pendingAccounts.size();
    }

    public void clearPendingAccounts() {
        this.pendingAccounts.clear();
    }

    final void clearIntValues() {
        this.sparseValues.clear();
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so a stored 0 cannot be told apart from an
     * absent key.
     */
    public int getIntValue(int key) {
        return this.sparseValues.get(key);
    }

    public void putIntValue(int key, int value) {
        this.sparseValues.put(key, value);
    }

    public void addChannelMessage(int channelId, ChannelMessage channelMessage) {
        // A message for a channel other than the current one starts a fresh buffer, dropping the
        // earlier messages, and is then still added.
        if (channelId != this.currentChannelId) {
            this.messages = new ArrayList(1000);
        }
        // keep the newest 800 messages once the buffer is full
        if (this.messages.size() >= 1000) {
            // The copy detaches the kept range from the old list; for example 1000 entries become
            // the 800 at old indices 200 to 999, and the add makes 801.
            this.messages = new ArrayList(this.messages.subList(200, 1000));
        }
        this.messages.add(channelMessage);
    }

    public List<ChannelMessage> getChannelMessages(int channelId) {
        List<ChannelMessage> result = new ArrayList();
        // Any other channel id gets an empty list; the result is a copy, so callers cannot change
        // the buffer.
        if (channelId == this.currentChannelId) {
            result.addAll(this.messages);
        }
        return result;
    }

    public void clearChannelMessages() {
        this.messages.clear();
    }

    public void setLockCount(int count) {
        this.lockCount = count;
    }

    public int getLockCount() {
        return this.lockCount;
    }

    public void setMyRole(int role) {
        this.myRole = role;
    }

    public int getMyRole() {
        return this.myRole;
    }

    public void setCurrentChannelId(int channelId) {
        this.currentChannelId = channelId;
        // A zero id means no channel and stores a heartbeat time of 0; any other id stamps the
        // current time.
        if (this.currentChannelId == 0) {
            this.manager.channelCache.saveLastHeartBeatTime(0);
        } else {
            this.manager.channelCache.saveLastHeartBeatTime(System.currentTimeMillis());
        }
        this.manager.channelCache.saveLastChannelId(channelId);
        // addMyChannelId ignores 0; clearing the mic users means every channel switch starts with
        // an empty mic list.
        addMyChannelId(channelId);
        clearMicUsers();
    }

    public int getCurrentChannelId() {
        return this.currentChannelId;
    }

    private String myChannelIdSetKey() {
        return "channel/myChannelIdSet";
    }

    public void addMyChannelId(int channelId) {
        if (channelId != 0) {
            // Merges the persisted set before the first in-memory add, so the write below does not
            // replace the saved ids with only the new one.
            if (this.myChannelIds.isEmpty()) {
                // The token subclass supplies the generic Set<Integer> type that Gson needs to
                // deserialize the stored set.
                Set set = (Set) SimpleCache.get(myChannelIdSetKey(), new ChannelIdSetToken(this).getType());
                if (set != null) {
                    this.myChannelIds.addAll(set);
                }
            }
            this.myChannelIds.add(Integer.valueOf(channelId));
            SimpleCache.put(myChannelIdSetKey(), this.myChannelIds);
        }
    }

    public Set<Integer> getMyChannelIds() {
        // Loads the persisted ids lazily while the in-memory set is empty; the returned set is the
        // live field, not a copy.
        if (this.myChannelIds.isEmpty()) {
            Set set = (Set) SimpleCache.get(myChannelIdSetKey(), new ChannelIdSetLoadToken(this).getType());
            if (!(set == null || set.size() <= 0 || set == null)) {
                this.myChannelIds.addAll(set);
            }
        }
        return this.myChannelIds;
    }

    public void putChannelList(int channelId, List<GenericMember> list) {
        this.channelUsers.put(Integer.valueOf(channelId), list);
    }

    /**
     * For an unknown channel a new empty list is returned without being stored, so additions to it
     * are not kept; addToChannelList stores its list.
     */
    public List<GenericMember> getChannelList(int channelId) {
        List<GenericMember> list = this.channelUsers.get(Integer.valueOf(channelId));
        if (list == null) {
            return new ArrayList();
        }
        return list;
    }

    /**
     * Creates the list on demand; the same uid can be added more than once.
     */
    public void addToChannelList(int channelId, int uid) {
        List<GenericMember> list = this.channelUsers.get(Integer.valueOf(channelId));
        if (list == null) {
            list = new ArrayList<>();
            this.channelUsers.put(Integer.valueOf(channelId), list);
        }
        list.add(new GenericMember(uid));
    }

    /**
     * Removes only the first entry with the given uid.
     */
    public void removeFromChannelList(int channelId, int uid) {
        List<GenericMember> list = this.channelUsers.get(Integer.valueOf(channelId));
        if (list != null) {
            Iterator<GenericMember> it = list.iterator();
            while (it.hasNext()) {
                GenericMember genericMember = it.next();
                if (genericMember.getUid() == uid) {
                    it.remove();
                    return;
                }
            }
        }
    }

    public synchronized boolean hasMicUser(String account) {
        return this.micUserMap.containsKey(account);
    }

    public synchronized void putMicUser(MicUser micUser) {
        // Permission is captured when the user is put; a later permission change is not reflected
        // until the user is put again. Re-putting an existing account keeps its earlier position
        // in the LinkedHashMap.
        if (this.manager.hasChannelPermission(micUser.getAccount())) {
            micUser.hasPermission = true;
        } else {
            micUser.hasPermission = false;
        }
        this.micUserMap.put(micUser.getAccount(), micUser);
    }

    // users with channel permission first, then the rest, each in their original order. The mic
    // methods are synchronized: the channel's message worker changes the mic list off the main thread.
    public synchronized void sortMicUsers() {
        // Stable partition: for A (no permission), B (permission) and C (no permission), the new
        // order is B, A, C.
        Map sorted = new LinkedHashMap();
        List users = new ArrayList(this.micUserMap.values());
        int size = users.size();
        List others = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (((MicUser) users.get(i)).hasPermission) {
                sorted.put(((MicUser) users.get(i)).getAccount(), users.get(i));
            } else {
                others.add(users.get(i));
            }
        }
        Iterator it = others.iterator();
        while (it.hasNext()) {
            MicUser micUser = (MicUser) it.next();
            sorted.put(micUser.getAccount(), micUser);
        }
        this.micUserMap.clear();
        this.micUserMap.putAll(sorted);
    }

    public synchronized MicUser removeMicUser(String account) {
        return this.micUserMap.remove(account);
    }

    public synchronized MicUser removeMicUserByUid(int uid) {
        // Returns right after removing, so iteration does not continue over the changed map; only
        // the first match is removed.
        for (MicUser micUser : this.micUserMap.values()) {
            if (micUser.getUid() == uid) {
                return this.micUserMap.remove(micUser.getAccount());
            }
        }
        return null;
    }

    public List<ChannelMember> updateMembers(DeviceStatus[] deviceStatuses) {
        // The map is cleared even when the array is null, which yields an empty list.
        this.memberMap.clear();
        if (deviceStatuses != null) {
            for (DeviceStatus deviceStatus : deviceStatuses) {
                ChannelMember channelMember = new ChannelMember(deviceStatus);
                // The on-mic flag is set only when the own role is 2 and the account is in the mic
                // map.
                if (getMyRole() == 2 && hasMicUser(channelMember.getAccount())) {
                    channelMember.onMic = true;
                }
                this.memberMap.put(channelMember.getAccount(), channelMember);
            }
        }
        return new ArrayList(this.memberMap.values());
    }

    public List<ChannelMember> getMembers() {
        return new ArrayList(this.memberMap.values());
    }

    public void updateAdminRoles(String myAccount, Map<String, GuildMemberInfo> adminMap, Set<String> removedAccounts) {
        // Maps guild role 1 to member role 5, 2 to 4, 3 to 1 and anything else to 0; the group
        // role becomes 3 for owners of any guild group, 2 for managers and 0 otherwise. Only
        // accounts already in the member map are touched.
        for (Map.Entry<String, GuildMemberInfo> entry : adminMap.entrySet()) {
            if (this.memberMap.containsKey(entry.getKey())) {
                if (entry.getKey().equals(myAccount)) {
                    // The own permissions are also pushed to GuildService before the role mapping.
                    ManagerProxy.getManager(GuildService.class).updateMyPermissions(entry.getValue().permissions);
                }
                switch (entry.getValue().role) {
                    case 1:
                        this.memberMap.get(entry.getKey()).role = 5;
                        break;
                    case 2:
                        this.memberMap.get(entry.getKey()).role = 4;
                        break;
                    case 3:
                        this.memberMap.get(entry.getKey()).role = 1;
                        break;
                    default:
                        this.memberMap.get(entry.getKey()).role = 0;
                        break;
                }
                if (entry.getValue().ownedGuildGroupList.size() > 0) {
                    this.memberMap.get(entry.getKey()).groupRole = 3;
                } else if (entry.getValue().managedGuildGroupList.size() > 0) {
                    this.memberMap.get(entry.getKey()).groupRole = 2;
                } else {
                    this.memberMap.get(entry.getKey()).groupRole = 0;
                }
            }
        }
        // Runs after the admin entries, so an account in both collections ends with role 0 and
        // group role 0.
        for (String account : removedAccounts) {
            if (this.memberMap.containsKey(account)) {
                this.memberMap.get(account).role = 0;
                this.memberMap.get(account).groupRole = 0;
            }
        }
    }

    public synchronized List<MicUser> getSortedMicUsers() {
        // Sorting reorders the map itself, so later getters also see the sorted order.
        sortMicUsers();
        return new ArrayList(this.micUserMap.values());
    }

    public synchronized int getMicUserCount() {
        return this.micUserMap.size();
    }

    public synchronized void clearMicUsers() {
        this.micUserMap.clear();
    }

    public synchronized MicUser getMicUser(String account) {
        return this.micUserMap.get(account);
    }

    public List<ChannelInfo> updateChannels(ConfigSettings[] configSettingsArray) {
        // Fetched before clearing, so the current channel keeps its existing ChannelInfo object,
        // updated in place, while the others are rebuilt; getChannelInfo2 may load from the table
        // or return a blank object.
        ChannelInfo currentInfo = getChannelInfo2(this.currentChannelId);
        this.channelInfos.clear();
        List<ChannelInfo> result = new ArrayList();
        // With a null array the map stays empty, the table is left as is and an empty list is
        // returned.
        if (configSettingsArray != null) {
            for (ConfigSettings configSettings : configSettingsArray) {
                // The current channel is matched by comparing its id with configSettings.timeout.
                if (currentInfo.getChannelId() == configSettings.timeout) {
                    ChannelConverter.updateChannelInfo(currentInfo, configSettings);
                    this.channelInfos.put(Integer.valueOf(currentInfo.getChannelId()), currentInfo);
                } else {
                    ChannelInfo channelInfo = ChannelConverter.toChannelInfo(configSettings);
                    this.channelInfos.put(Integer.valueOf(channelInfo.getChannelId()), channelInfo);
                }
            }
            // The table is replaced with at most the first 20 sorted channels; for example, 35
            // channels store 20 rows while all 35 are returned.
            this.channelInfoCache.deleteAll();
            result.addAll(getSortedChannels());
            this.channelInfoCache.insertChannels(result.size() < 20 ? result : result.subList(0, 20));
        }
        return result;
    }

    public List<ChannelInfo> getSortedChannels() {
        List<ChannelInfo> result = new ArrayList();
        for (ChannelInfo channelInfo : getChannelInfos().values()) {
            // Only channelType 1 is listed; the order comes from ChannelInfo's own comparison.
            if (channelInfo.channelType == 1) {
                result.add(channelInfo);
            }
        }
        Collections.sort(result);
        return result;
    }

    private void loadChannelsIfNeeded() {
        // Loads only when the map is empty and no load was tried; an empty table result still sets
        // the flag, so there is no re-query until clearCache.
        if (this.channelInfos.isEmpty() && !this.hasLoadedChannels) {
            this.hasLoadedChannels = true;
            for (ChannelInfo channelInfo : this.channelInfoCache.queryByGuildId(ManagerProxy.getManager(GuildService.class).getMyGuildId())) {
                this.channelInfos.put(Integer.valueOf(channelInfo.getChannelId()), channelInfo);
            }
        }
    }

    /**
     * getSortedChannels and getChannelInfo2 go through here to trigger the lazy load;
     * removeChannel, putChannel, setMemberCount, getTotalCount and updateFeaturedChannels use the
     * field directly.
     */
    final Map<Integer, ChannelInfo> getChannelInfos() {
        loadChannelsIfNeeded();
        return this.channelInfos;
    }

    /**
     * Falls back from memory to ChannelMicService to a blank ChannelInfo, so the result is never null.
     */
    public ChannelInfo getChannelInfo2(int channelId) {
        ChannelInfo channelInfo = getChannelInfos().get(Integer.valueOf(channelId));
        if (channelInfo == null) {
            // The warning below is logged on every memory miss, even when the service then returns
            // an info.
            channelInfo = ManagerProxy.getManager(ChannelMicService.class).getChannelInfo(channelId);
            Log.w(this.manager.className, "guild channel %d info is null, get from user cache", Integer.valueOf(channelId));
        }
        if (channelInfo != null) {
            return channelInfo;
        }
        channelInfo = new ChannelInfo();
        Log.w(this.manager.className, "guild channel %d info is null, new one", Integer.valueOf(channelId));
        return channelInfo;
    }

    public void removeChannel(int channelId) {
        // The table row is removed by the channel's account, and only when the id was cached.
        ChannelInfo channelInfo = this.channelInfos.remove(Integer.valueOf(channelId));
        if (channelInfo != null) {
            this.channelInfoCache.deleteByAccount(channelInfo.getAccount());
        }
    }

    public void putChannel(ChannelInfo channelInfo) {
        this.channelInfos.put(Integer.valueOf(channelInfo.getChannelId()), channelInfo);
        // Written to both memory and the table.
        this.channelInfoCache.insertChannel(channelInfo);
    }

    public List<ChannelInfo> getMyChannels() {
        List<ChannelInfo> result = new ArrayList();
        for (ChannelInfo channelInfo : getSortedChannels()) {
            // getMyChannels and getOtherChannels split getSortedChannels by membership in the
            // my-channel id set, so together they list each type 1 channel once.
            if (getMyChannelIds().contains(Integer.valueOf(channelInfo.getChannelId()))) {
                result.add(channelInfo);
            }
        }
        return result;
    }

    public List<ChannelInfo> getOtherChannels() {
        List<ChannelInfo> result = new ArrayList();
        for (ChannelInfo channelInfo : getSortedChannels()) {
            if (!getMyChannelIds().contains(Integer.valueOf(channelInfo.getChannelId()))) {
                result.add(channelInfo);
            }
        }
        return result;
    }

    public List<ChannelInfo> updateFeaturedChannels(ConfigSettings[] configSettingsArray) {
        this.featuredChannels.clear();
        if (configSettingsArray != null) {
            for (ConfigSettings configSettings : configSettingsArray) {
                ChannelInfo channelInfo = ChannelConverter.toChannelInfo(configSettings);
                this.featuredChannels.put(Integer.valueOf(channelInfo.getChannelId()), channelInfo);
                // An existing entry under the timeout key is updated in place; otherwise the new
                // object is shared by both maps.
                if (this.channelInfos.containsKey(Integer.valueOf(configSettings.timeout))) {
                    ChannelConverter.updateChannelInfo(this.channelInfos.get(Integer.valueOf(configSettings.timeout)), configSettings);
                } else {
                    this.channelInfos.put(Integer.valueOf(channelInfo.getChannelId()), channelInfo);
                }
            }
        }
        return getFeaturedChannels();
    }

    public ChannelInfo getFeaturedChannel(int channelId) {
        return this.featuredChannels.get(Integer.valueOf(channelId));
    }

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    public int getTotalCount() {
        // For example totalCount 5 with 8 cached channels gives 8; no lazy load happens here.
        return this.totalCount > this.channelInfos.size() ? this.totalCount : this.channelInfos.size();
    }

    public List<ChannelInfo> getFeaturedChannels() {
        List<ChannelInfo> sortedChannels;
        if (this.featuredChannels.isEmpty()) {
            sortedChannels = getSortedChannels();
            // Falls back to the top 3 sorted channels; subList is a view over the freshly built
            // list.
            if (sortedChannels.size() >= 3) {
                sortedChannels = sortedChannels.subList(0, 3);
            }
        } else {
            sortedChannels = new ArrayList(this.featuredChannels.values());
        }
        return sortedChannels;
    }

    public void setMemberCount(int channelId, int memberCount) {
        // Only cached channels are updated; an unknown id is ignored.
        ChannelInfo channelInfo = this.channelInfos.get(Integer.valueOf(channelId));
        if (channelInfo != null) {
            channelInfo.setMemberCount(memberCount);
        }
    }

    public void saveLastChannelId(int channelId) {
        Log.i(this.manager.className, "save channelId %d", Integer.valueOf(channelId));
        // Stored in the "pref_channel" preferences under "last_channel_id".
        ResourceHelper.getPreferencesProxy("pref_channel").putInt("last_channel_id", channelId);
    }

    public void saveLastHeartBeatTime(long time) {
        Log.i(this.manager.className, "save time %d", Long.valueOf(time));
        ResourceHelper.getPreferencesProxy("pref_channel").putLong("last_heart_beat_time", time);
    }
}
