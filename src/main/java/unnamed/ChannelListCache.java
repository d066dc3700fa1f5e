/*
 * Keeps two in-memory lists of ChannelInfo, the user's own channels and recently visited ones, and
 * loads each lazily from storage under the current account. It writes a list back asynchronously
 * whenever it changes. The owning handler refreshes names and counts through updateChannelList,
 * replaces the own list through saveMyChannelList and pushes visits through addRecentChannel. The
 * cache also holds per-type request timestamps that the handler uses to throttle requests.
 */
package unnamed;

import android.util.SparseIntArray;

import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

class ChannelListCache {
    final ChannelListHandler owner;
    List<ChannelInfo> recentChannels;
    List<ChannelInfo> myChannels;
    /**
     * Maps a request type to its last send time in whole seconds; the handler uses type 1 for
     * channel info and type 2 for the admin list.
     */
    private SparseIntArray requestTimes;
    
    ChannelListCache(ChannelListHandler channelHandler) {
        this.owner = channelHandler;
        this.recentChannels = new ArrayList<>();
        this.myChannels = new ArrayList<>();
        this.requestTimes = new SparseIntArray();
    }
    
    /**
     * SparseIntArray.get returns 0 for a type never set, so a first throttled request always
     * passes the elapsed-time check.
     */
    public int getRequestTime(int type) {
        return this.requestTimes.get(type);
    }
    
    public void setRequestTime(int type, int value) {
        this.requestTimes.put(type, value);
    }
    
    /**
     * Storage is read only while the in-memory list is empty, so an empty list is re-read on every
     * call. The TypeToken subclass supplies the full generic type List<ChannelInfo> to the
     * deserializer.
     */
    public List<ChannelInfo> getMyChannelList() {
        if (this.myChannels.size() == 0) {
            String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
            this.myChannels = (List)SerializeUtils.readObjectFromSP(this.getMyChannelKey(), account, (new MyChannelListType(this)).getType());
        }
        
        // A null result from the read becomes an empty list, so callers never receive null.
        if (this.myChannels == null) {
            this.myChannels = new ArrayList<>();
        }
        
        return this.myChannels;
    }
    
    public List<ChannelInfo> getRecentChannelList() {
        if (this.recentChannels.size() == 0) {
            String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
            this.recentChannels = (List)SerializeUtils.readObjectFromSP(this.getRecentChannelKey(), account, (new RecentChannelListType(this)).getType());
        }
        
        if (this.recentChannels == null) {
            this.recentChannels = new ArrayList<>();
        }
        
        return this.recentChannels;
    }
    
    /**
     * Works on the fields directly rather than the lazy getters, so a list not yet loaded from
     * storage gets no updates. Each cached entry takes memberCount and hasPassword from the first
     * input entry with the same channelId. A list is persisted only when a name changed. Example:
     * cached {id 5, name A, members 3} and input {id 5, name A, members 7} gives 7 members in
     * memory but no save; an input name B triggers a save. Null input does nothing.
     */
    public void updateChannelList(List<ChannelInfo> channels) {
        boolean myChannelNeedUpdate = false;
        boolean recentChannelNeedUpdate = false;
        if (channels != null) {
            int i;
            ChannelInfo cachedInfo;
            for(i = 0; i < this.myChannels.size(); ++i) {
                cachedInfo = this.myChannels.get(i);
                
                for(int j = 0; j < channels.size(); ++j) {
                    ChannelInfo channelInfo = channels.get(j);
                    // In the my-channel pass, an input entry with channelId 0 is skipped for
                    // the current cached entry. The recent pass has no such skip.
                    if (channelInfo.channelId == 0) {
                        continue;
                    }
                    
                    if (cachedInfo.channelId == channelInfo.channelId) {
                        cachedInfo.memberCount = channelInfo.memberCount;
                        cachedInfo.hasPassword = channelInfo.hasPassword;
                        if (!cachedInfo.channelName.equals(channelInfo.channelName)) {
                            cachedInfo.channelName = channelInfo.channelName;
                            myChannelNeedUpdate = true;
                        }
                        
                        this.myChannels.set(i, cachedInfo);
                        break;
                    }
                }
            }
            
            for(i = 0; i < this.recentChannels.size(); ++i) {
                cachedInfo = this.recentChannels.get(i);
                
                for(int j = 0; j < channels.size(); ++j) {
                    ChannelInfo channelInfo = channels.get(j);
                    if (cachedInfo.channelId == channelInfo.channelId) {
                        cachedInfo.memberCount = channelInfo.memberCount;
                        cachedInfo.hasPassword = channelInfo.hasPassword;
                        if (!cachedInfo.channelName.equals(channelInfo.channelName)) {
                            cachedInfo.channelName = channelInfo.channelName;
                            recentChannelNeedUpdate = true;
                        }
                        
                        this.recentChannels.set(i, cachedInfo);
                        break;
                    }
                }
            }
            
            if (myChannelNeedUpdate) {
                this.saveMyChannelList(this.myChannels);
            }
            
            if (recentChannelNeedUpdate) {
                this.saveRecentChannelList(this.recentChannels);
            }
        }
        
    }
    
    /**
     * Duplicates are detected with List.contains, which uses ChannelInfo.equals; if the entry is
     * already present, nothing changes and nothing is saved.
     */
    public void addRecentChannel(ChannelInfo info) {
        List<ChannelInfo> list = this.getRecentChannelList();
        if (!list.contains(info)) {
            list.add(0, info);
            // The trim runs after the insert at index 0, so the list keeps at most 19 entries: 19
            // entries plus a new one makes 20, and the oldest (last) entry is dropped.
            if (list.size() >= 20) {
                list.remove(list.size() - 1);
            }
            
            this.saveRecentChannelList(list);
        }
        
    }
    
    /**
     * The given list object becomes the in-memory list itself, and the write is asynchronous; a
     * null list leaves both memory and storage untouched.
     */
    final void saveMyChannelList(List<ChannelInfo> list) {
        if (list != null) {
            this.myChannels = list;
            String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
            SerializeUtils.asyncWriteObjectToSP(this.getMyChannelKey(), account, list);
        }
        
    }
    
    private void saveRecentChannelList(List<ChannelInfo> list) {
        if (list != null) {
            this.recentChannels = list;
            String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
            SerializeUtils.asyncWriteObjectToSP(this.getRecentChannelKey(), account, list);
        }
        
    }
    
    /**
     * The two lists are stored under separate keys, and every read and write pairs the key with
     * the current account.
     */
    private String getRecentChannelKey() {
        return "personal_channel";
    }
    
    private String getMyChannelKey() {
        return "my_personal_channel";
    }
}
