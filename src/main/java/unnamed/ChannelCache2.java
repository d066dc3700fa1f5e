/*
 * Holds two per-channel caches for ChannelManager: channel details keyed by channel id in
 * insertion order, and a muted-member list per channel id. Lookups never return null. A missing
 * detail yields a fresh, unstored ChannelInfo and logs a warning under the owner's class name. A
 * missing muted list yields a new empty list that is not stored either. clear() empties both maps
 * and resets lastChannelId to 0.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChannelCache2 {
    private Map<Integer, ChannelInfo> channelInfos;
    final ChannelManager owner;
    /**
     * Stores whatever list object the caller passes, so later adds and removes change that same
     * list.
     */
    private Map<Integer, List<GenericMember>> mutedMembers;
    private int lastChannelId;

    ChannelCache2(ChannelManager _owner) {
        owner = _owner;
        lastChannelId = 0;
        mutedMembers = new HashMap<>();
        channelInfos = new LinkedHashMap<>();
    }

    public void clear() {
        lastChannelId = 0;
        mutedMembers.clear();
        channelInfos.clear();
    }

    public void setMutedMembers(int channelId, List<GenericMember> members) {
        mutedMembers.put(channelId, members);
    }

    public List<GenericMember> getMutedMembers(int channelId) {
        List<GenericMember> members = mutedMembers.get(channelId);
        return members == null ? new ArrayList<GenericMember>() : members;
    }

    public void addMutedMember(int channelId, int uid) {
        List<GenericMember> memebers = mutedMembers.get(channelId);
        if (memebers == null) {
            memebers = new ArrayList<>();
            mutedMembers.put(channelId, memebers);
        }
        // Duplicates are not checked. Muting uid 7 twice leaves two entries, and one
        // removeMutedMember call for 7 removes only the first.
        memebers.add(new GenericMember(uid));
    }

    public void removeMutedMember(int channelId, int uid) {
        List<GenericMember> members = mutedMembers.get(channelId);
        if (members != null) {
            Iterator<GenericMember> iterator = members.iterator();
            while (iterator.hasNext()) {
                GenericMember member = iterator.next();
                if (member.getUid() == uid) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    final Map<Integer, ChannelInfo> getChannelInfos() {
        return channelInfos;
    }

    /**
     * Writing to the placeholder returned on a miss changes nothing in the cache unless the caller
     * puts it back.
     */
    public ChannelInfo getChannelInfo(int myChannelId) {
        ChannelInfo info = getChannelInfos().get(myChannelId);
        if (info == null) {
            info = new ChannelInfo();
            Log.w(owner.className, "user channel %d info is null, new one", myChannelId);
        }
        return info;
    }

    public void removeChannelInfo(int channelId) {
        channelInfos.remove(channelId);
    }

    public void putChannelInfo(ChannelInfo val) {
        // Keyed by the info's own channel id. A later put with the same id replaces the entry but
        // keeps its original position in the LinkedHashMap order.
        channelInfos.put(val.getChannelId(), val);
    }

}
