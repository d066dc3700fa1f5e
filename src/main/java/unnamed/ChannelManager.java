/*
 * Front for channel operations. Most requests are logged and handed straight to the ChannelService
 * obtained from ManagerProxy. A few are wrapped in small callback adapters that route the reply
 * back into a handler here. Those handlers update a ChannelCache2 only when error is 0, then pass
 * error, message and results to the caller's callback if one was given. The cache holds channel
 * details, written on enter, detail and password replies, and muted-member lists, replaced on list
 * replies and edited on mute and unmute.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.channel.ChannelConfig;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelManager extends DbManager implements ChannelMicService, ForceQuitListener {
    private final int defaultMode;
    private ChannelCache2 channelCache;

    public ChannelManager() {
        defaultMode = 0;
        channelCache = new ChannelCache2(this);
    }

    /**
     * Returns an empty array, and onResp below has an empty body, so the replies handled in this
     * class arrive through the callback adapters passed to ChannelService.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[0];
    }

    @Override
    protected Integer[] pushCmd() {
        return new Integer[0];
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
    }

    /**
     * Clears both caches after the base teardown, so details and muted lists from an earlier
     * session are not read after the next init.
     */
    @Override
    public void uninit() {
        super.uninit();
        channelCache.clear();
    }

    @Override
    public void onMemoryLow() {

    }

    /**
     * Builds the permission data sent with enterChannel from GuildPermissionState.create(3).
     */
    private UInt32Triple getMyPermissionInfo() {
        return GuildPermissionState.create(3).toData();
    }

    @Override
    public void requestSetChannelMicMode(int channelId, int micMode, int dynamic_mic_size, ResultCallback callback) {
        Log.i(className, "requestSetChannelMicMode " + micMode + "channelId" + channelId);
        ManagerProxy.getManager(ChannelService.class).requestSetChannelMicMode(channelId, micMode, dynamic_mic_size, callback);
    }

    public void modifyChannelName(int channelId, String newName, ResultCallback callback) {
        Log.i(className, "modifyChannelName " + channelId + "; " + newName);
        ManagerProxy.getManager(ChannelService.class).modifyChannelName(channelId, newName, callback);
    }

    @Override
    public void enterChannel(Context context, int channelId, String password, int channelType, ResultCallback callback) {
        Log.i(className, "enterChannel " + channelId);

        // A negative channel id sends nothing and never calls the callback, so the caller gets no
        // reply at all.
        if (channelId >= 0) {
            // The adapter's attach is this manager. The caller's callback rides along as its sub
            // callback and comes back as the last argument of onEnterChannel.
            ManagerProxy.getManager(ChannelService.class).enterChannel(
                    context,
                    channelId,
                    password,
                    getMyPermissionInfo(),
                    channelType,
                    new EnterChannelCallback5(this, this).setSubCallback(callback));
        }
    }

    /**
     * On success, caches the returned info under its own id. On failure, drops any cached entry
     * for channelId. The caller then receives the info plus its own callback's attach, which must
     * be null or an Integer because it is cast; null becomes 0.
     */
    final void onEnterChannel(int error, String errStr, int channelId, ChannelInfo channelInfo, ResultCallback callback) {
        Log.i(className, "onEnterChannel ");
        if (error == 0) {
            channelCache.putChannelInfo(channelInfo);
        } else {
            channelCache.removeChannelInfo(channelId);
        }

        if (callback != null) {
            callback.onResult(error, errStr, channelInfo, callback.getAttach() != null ? (Integer) callback.getAttach() : 0);
        }
    }

    @Override
    public void quitChannel(int channelId, ResultCallback callback) {
        Log.i(className, "quitChannel " + channelId);
        ManagerProxy.getManager(ChannelService.class).quitChannel(channelId, new QuitChannelCallback6(this, this).setSubCallback(callback).attach(0));
    }

    /**
     * On success, lowers the cached member count by one, for example from 5 to 4. For an uncached
     * channel, getChannelInfo hands back an unstored placeholder, so the decrement reaches the
     * cache only when the channel was cached.
     */
    final void onQuitChannel(int error, String errStr, int channelId, ResultCallback callback) {
        Log.i(className, "onQuitChannel ");

        if (error == 0) {
            ChannelInfo channelInfo = getChannelInfo(channelId);
            if (channelInfo != null) {
                channelInfo.setMemberCount(channelInfo.getMemberCount() - 1);
            }
            Log.i(className, "onQuitChannel " + channelId);
        }

        if (callback != null) {
            callback.onResult(error, errStr, channelId);
        }
    }


    public void requestChannelMemberList(int channelId, ResultCallback callback) {
        Log.i(className, "requestChannelMemberList " + channelId);
        ManagerProxy.getManager(ChannelService.class).requestChannelMemberList(channelId, callback);
    }

    public void requestChannelMutedMemberList(int channelId, ResultCallback callback) {
        Log.i(className, "requestChannelMutedMemberList " + channelId);
        // The adapter turns the raw reply into a channel id and member list, defaulting to 0 and
        // an empty list, before onRequestChannelMutedMemberList runs.
        ManagerProxy.getManager(ChannelService.class).requestChannelMutedMemberList(channelId, new MutedMemberListCallback(this, ChannelManager.class).setSubCallback(callback));
    }

    /**
     * Success replaces the whole cached list for the channel with the received list object.
     * Failure leaves the cache as it was, but the caller still receives the members argument.
     */
    final void onRequestChannelMutedMemberList(int error, String errStr, int channelId, List<GenericMember> members, ResultCallback callback) {
        Log.i(className, "onRequestChannelMutedMemberList");
        if (error == 0) {
            channelCache.setMutedMembers(channelId, members);
        }

        if (callback != null) {
            callback.onResult(error, errStr, channelId, members);
        }
    }

    public void requestChannelDetailInfo(int channelId, ResultCallback callback) {
        Log.i(className, "requestChannelDetailInfo " + channelId);
        ManagerProxy.getManager(ChannelService.class).requestChannelDetailInfo(channelId, new ChannelDetailCallback(this, this).setSubCallback(callback));
    }

    /**
     * Caches the detail only on success, under the info's own channel id rather than the id that
     * was requested.
     */
    final void onChannelDetailInfoResp(int error, String errStr, ChannelInfo channelInfo, ResultCallback callback) {
        Log.i(className, "onChannelDetailInfoResp");
        if (error == 0) {
            channelCache.putChannelInfo(channelInfo);
        }

        if (callback != null) {
            callback.onResult(error, errStr, channelInfo);
        }
    }

    /**
     * The reply feeds onModifyChannelPasswordResp, which updates only the cached lock flag; the
     * password text itself is never cached.
     */
    public void modifyChannelPassword(int channelId, String newPassword, ResultCallback callback) {
        Log.i(className, "modifyChannelPassword");
        ManagerProxy.getManager(ChannelService.class).modifyChannelPassword(channelId, newPassword, new ModifyPasswordCallback(this, ChannelManager.class).setSubCallback(callback));
    }

    final void onModifyChannelPasswordResp(int error, String errStr, int channelId, String newPassword, ResultCallback callback) {
        Log.i(className, "onModifyChannelPasswordResp");
        if (error == 0) {
            updateChannelLockStatusCacheIfNeed(channelId, newPassword);
        }
        if (callback != null) {
            callback.onResult(error, errStr, channelId, newPassword);
        }
    }

    /**
     * Derives the lock flag from the password text: null or empty means unlocked, and anything
     * else means locked. The cache is written only when the looked-up info's id equals channelId
     * and the flag actually changes. For example, cached hasPassword false plus new password "abc"
     * sets it to true, while sending the same password again writes nothing. A cache-miss
     * placeholder is stored only if its id already equals channelId.
     */
    private void updateChannelLockStatusCacheIfNeed(int channelId, String newPassword) {
        ChannelInfo channelInfo = getChannelInfo(channelId);
        boolean hasPassword = !TextUtils.isEmpty(newPassword);
        if (channelInfo.channelId == channelId && channelInfo.hasPassword != hasPassword) {
            channelInfo.hasPassword = hasPassword;
            channelCache.putChannelInfo(channelInfo);
        }
    }

    /**
     * Fetching the password also refreshes the cached lock flag, because the reply goes through
     * the same update as a change.
     */
    public void requestChannelPassword(int channelId, ResultCallback callback) {
        Log.i(className, "requestChannelPassword");
        ManagerProxy.getManager(ChannelService.class).requestChannelPassword(channelId, new GetPasswordCallback(this, ChannelManager.class).setSubCallback(callback));
    }

    final void onGetChannelPasswordResp(int error, String errStr, int channelId, String newPassword, ResultCallback callback) {
        Log.i(className, "onGetChannelPasswordResp");
        if (error == 0) {
            updateChannelLockStatusCacheIfNeed(channelId, newPassword);
        }
        if (callback != null) {
            callback.onResult(error, errStr, channelId, newPassword);
        }
    }

    public void muteChannelMember(int channelId, List<Integer> uids, ResultCallback callback) {
        Log.i(className, "muteChannelMember " + channelId);

        // A uid list that ListUtils reports empty is only logged. No request is sent and the
        // callback is never called.
        if (ListUtils.isEmpty(uids)) {
            Log.i(className, "return for uid list is empty");
        } else {
            ManagerProxy.getManager(ChannelService.class).muteChannelMember(channelId, uids, new MuteMemberCallback2(this, ChannelManager.class, uids).setSubCallback(callback));
        }
    }

    /**
     * Boxes each uid the reply confirms into the list for the caller and appends it to the cached
     * muted list. On error the caller gets an empty list and the cache is untouched. When the
     * reply lacks an array, MuteMemberCallback2 supplies zeros sized to the request.
     */
    final void onMuteChannelMember(int error, String errStr, int channelId, int[] result, ResultCallback callback) {
        Log.i(className, "onMuteChannelMember");
        List<Integer> uids = new ArrayList<>();
        if (error == 0) {
            for (int uid : result) {
                uids.add(uid);
                channelCache.addMutedMember(channelId, uid);
            }
        }
        if (callback != null) {
            callback.onResult(error, errStr, channelId, uids);
        }
    }

    public void unmuteChannelMember(int channelId, List<Integer> uids, ResultCallback callback) {
        Log.i(className, "unmuteChannelMember " + channelId);

        if (ListUtils.isEmpty(uids)) {
            Log.i(className, "return for uid list is empty");
        } else {
            ManagerProxy.getManager(ChannelService.class).unmuteChannelMember(channelId, uids, new UnmuteMemberCallback2(this, ChannelManager.class, uids).setSubCallback(callback));
        }
    }

    /**
     * Mirrors onMuteChannelMember: each confirmed uid is removed from the cached list, first match
     * only, and uids not in the list are ignored.
     */
    final void onUnmuteChannelMember(int error, String errStr, int channelId, int[] result, ResultCallback callback) {
        Log.i(className, "unmuteChannelMember ");
        List<Integer> uids = new ArrayList<>();
        if (error == 0) {
            for (int uid : result) {
                uids.add(uid);
                channelCache.removeMutedMember(channelId, uid);
            }
        }
        if (callback != null) {
            callback.onResult(error, errStr, channelId, uids);
        }
    }

    @Override
    public void requestChannelMic(int channelId, ResultCallback callback) {
        Log.i(className, "requestChannelMic " + channelId);
        ManagerProxy.getManager(ChannelService.class).requestChannelMic(channelId, callback);
    }

    @Override
    public void requestChannelMicForFreeMode() {
        ManagerProxy.getManager(ChannelService.class).requestChannelMicForFreeMode();
    }

    @Override
    public void releaseChannelMicForFreeMode() {
        ManagerProxy.getManager(ChannelService.class).releaseChannelMicForFreeMode();
    }

    @Override
    public void releaseChannelMic(int channelId, ResultCallback callback) {
        Log.i(className, "releaseChannelMic " + channelId);
        ManagerProxy.getManager(ChannelService.class).releaseChannelMic(channelId, callback);
    }

    @Override
    public int getMicEntryClosesize() {
        return ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize();
    }

    @Override
    public void openChannelMicEntryReq(int channelId, ResultCallback callback) {
        Log.i(className, "requestOpenChannelMicEntryReq " + channelId);
        ManagerProxy.getManager(ChannelService.class).openChannelMicEntryReq(channelId, callback);
    }

    @Override
    public void closeChannelMicEntryReq(int channelId, int closeFlag, ResultCallback callback) {
        Log.i(className, "requestCloseChannelMicEntryReq " + channelId);
        ManagerProxy.getManager(ChannelService.class).closeChannelMicEntryReq(channelId, closeFlag, callback);
    }

    public void KickoutChannelReq(int channelId, List<Integer> uids, ResultCallback callback) {
        Log.i(className, "requestKickoutChannelReq " + channelId);
        ManagerProxy.getManager(ChannelService.class).KickoutChannelReq(channelId, uids, callback);
    }

    @Override
    public void kickoutChannelMicReq(int channelId, List<Integer> uids, ResultCallback callback) {
        Log.i(className, "requestKickoutChannelMicReq " + channelId);
        ManagerProxy.getManager(ChannelService.class).kickoutChannelMicReq(channelId, uids, callback);
    }

    @Override
    public void requestChannelMicList(int channelId, ResultCallback callback) {
        Log.i(className, "requestChannelMicList " + channelId);
        ManagerProxy.getManager(ChannelService.class).requestChannelMicList(channelId, callback);
    }

    public void checkChannelStatus() {
        ManagerProxy.getManager(ChannelService.class).checkChannelStatus();
    }

    public int getMicMode() {
        return ManagerProxy.getManager(ChannelService.class).getMicMode();
    }

    public List<ChannelMessage> getChannelMessageHistory(int channelId) {
        return ManagerProxy.getManager(ChannelService.class).getChannelMessageHistory(channelId);
    }

    public List<ChannelMember> getCurrentChannelMemberList() {
        return ManagerProxy.getManager(ChannelService.class).getCurrentChannelMemberList();
    }

    private String getMyAccount() {
        return ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    private ContactInfo2 getMyInfo() {
        return ManagerProxy.getManager(AccountService.class).getMyInfo();
    }

    private int getMyUid() {
        return getMyInfo().uid;
    }

    @Override
    protected void onResp(int cmdId, byte[] routingData, byte[] resp, ResultCallback callback) {

    }

    @Override
    public List<MicUser> getCurrentChannelMicList() {
        return ManagerProxy.getManager(ChannelService.class).getCurrentChannelMicList();
    }

    public int getCurrentChannelMicListCount() {
        return ManagerProxy.getManager(ChannelService.class).getCurrentChannelMicListCount();
    }

    /**
     * Returns a copy, so callers can change it without touching the cache. A channel with no
     * cached list gives a new empty list.
     */
    public List<GenericMember> getMutedChannelMember(int channelId) {
        List<GenericMember> members = channelCache.getMutedMembers(channelId);
        return new ArrayList<>(members);
    }

    @Override
    public ChannelInfo getChannelInfo(int myChannelId) {
        return channelCache.getChannelInfo(myChannelId);
    }

    @Override
    public void addChannelInfo(ChannelInfo info) {
        channelCache.putChannelInfo(info);
    }

    public int getCurrentChannelId() {
        return ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
    }

    public int getCurrentAppId() {
        return ManagerProxy.getManager(ChannelService2.class).getCurrentAppId();
    }

    /**
     * Reads the member count from the cache, not the service. When the current channel is not
     * cached, the count comes from a new placeholder ChannelInfo.
     */
    public int getCurrentChannelMemberCount() {
        ChannelInfo currentChannelInfo = getCurrentChannelInfo();
        return currentChannelInfo != null ? currentChannelInfo.getMemberCount() :
                0;
    }

    private ChannelInfo getCurrentChannelInfo() {
        return getChannelInfo(getCurrentChannelId());
    }

    public boolean isInChannel() {
        return ManagerProxy.getManager(ChannelService.class).isInChannel();
    }

    /**
     * Permission here means the service reports the account as the channel creator.
     */
    @Override
    public boolean hasChannelPermission(String account) {
        return ManagerProxy.getManager(ChannelService.class).isChannelCreator(account);
    }

    public void enableMic(boolean enable) {
        ManagerProxy.getManager(ChannelService.class).enableMic(enable);
    }

    public void enableSpeaker(boolean enable) {
        ManagerProxy.getManager(ChannelService.class).enableSpeaker(enable);
    }

    public boolean isMicEnable() {
        return ManagerProxy.getManager(ChannelService.class).isMicEnable();
    }

    public boolean isSpeakerEnable() {
        return ManagerProxy.getManager(ChannelService.class).isSpeakerEnable();
    }

    @Override
    public void mute() {
        ManagerProxy.getManager(ChannelService.class).mute();
    }

    @Override
    public void recover() {
        ManagerProxy.getManager(ChannelService.class).recover();
    }

    @Override
    public boolean isMute() {
        return ManagerProxy.getManager(ChannelService.class).isMute();
    }

    /**
     * pause() only mutes. resume() asks the service to resume rather than calling recover().
     */
    public void pause() {
        mute();
    }

    public void rejoinSDKRoom() {
        ManagerProxy.getManager(ChannelService.class).rejoinSDKRoom();
    }

    public boolean isInSDKRoom() {
        return ManagerProxy.getManager(ChannelService.class).isInSDKRoom();
    }

    /**
     * Reports locked only for a cached channel whose creator is not the current user; the creator
     * always gets false. For example, cached info with hasPassword true gives true when another
     * uid created it, and false when the creator uid equals the current uid.
     */
    public boolean isLockChannelRoom(int myChannelId) {
        boolean res = false;
        if (channelCache.getChannelInfos().containsKey(myChannelId)) {
            ChannelInfo info = getChannelInfo(myChannelId);
            if (!hasUpdateChannelPasswordPermission(info)) {
                res = info.hasPassword;
            }
        }
        return res;
    }

    public boolean hasUpdateChannelPasswordPermission(int channelId) {
        ChannelInfo info = getChannelInfo(channelId);
        return hasUpdateChannelPasswordPermission(info);
    }

    /**
     * Compares the channel's creator uid with AccountService's current uid. A null info gives
     * false.
     */
    private boolean hasUpdateChannelPasswordPermission(ChannelInfo info) {
        boolean res = false;
        if (info != null) {
            int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
            res = info.getCreatorUid() == myUid;
        }
        return res;
    }

    public void resume() {
        ManagerProxy.getManager(ChannelService.class).resume();
    }

    @Override
    public void onForceQuit(int channelId, int result) {
    }

    /**
     * Applies a ChannelConfig change to the cached channel and writes it back. Nothing happens
     * when the lookup returns an info whose id differs from channelId.
     */
    private void updateChannelInfoCache(int channelId, ChannelConfig channelConfig) {
        ChannelInfo channelInfo = getChannelInfo(channelId);
        if (channelInfo == null || channelInfo.channelId != channelId) {
            return;
        }

        updateChannelInfo(channelInfo, channelConfig);
        channelCache.putChannelInfo(channelInfo);
    }

    /**
     * Only one field changes per config, chosen by sub_type. 1 renames the channel. 2 sets the
     * lock flag, locked only when curr_has_password equals 1. 3 copies the mic mode. Any other
     * sub_type, or a null argument, leaves the info unchanged.
     */
    private void updateChannelInfo(ChannelInfo channelInfo, ChannelConfig channelConfig) {
        if (channelInfo != null && channelConfig != null) {
            switch (channelConfig.sub_type) {
                case 1:
                    channelInfo.setChannelName(channelConfig.channel_name);
                    break;
                case 2:
                    channelInfo.hasPassword = channelConfig.curr_has_password == 1;
                    break;
                case 3:
                    channelInfo.micMode = channelConfig.current_mic_mode;
                    break;
            }
        }
    }
}
