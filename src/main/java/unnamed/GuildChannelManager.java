/*
 * Client side of voice channels. It builds request protos for numbered channel commands, sends
 * them through the DbManager base, and routes each answer in onResp to a handler that updates
 * ChannelCache before calling the caller's ResultCallback. Entering and quitting are handed to
 * ChannelService2 with callback objects that hold this manager, and onEnterChannel and
 * onQuitChannel apply the results to local state. Pushed channel messages (push command 3) are
 * screened by checkChannelValid, and the ones it does not consume are queued for the
 * ChannelMsgDispatcher worker. Audio goes through the VoiceRoomManager singleton, and state
 * changes reach listeners as EventCenter notifications.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SystemHelper.Device;
import com.rennonix.ga.model.channel.ChannelConfig;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.service.channel.IChannelEvent;
import com.rennonix.ga.service.guild.IGuildEvent;
import com.rennonix.ga.service.network.INetworkEvent.NetworkStateChangeEvent;
import com.rennonix.ga.service.notice.INotificationEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChannelService for callers and ForceQuitListener, whose onForceQuit only clears the
 * current channel's local state. Most request methods pick a permission block from the current
 * channel's type, so they expect a current channel to be cached.
 */
public class GuildChannelManager extends DbManager implements ChannelService, ForceQuitListener {
    /**
     * Every id listed here has a matching case in onResp, 21 in all. A new command must be added
     * both here and to the switch in onResp, or its answer has no handler.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{420, 421, 422, 425, 426, 427, 428, 429, 430, 431, 432, 434, 435, 438, 437, 440, 439, 441, 442, 446, 433};
    }

    /**
     * Only push command 3 is declared, and onPush handles no other value.
     */
    @Override
    protected Integer[] pushCmd() {
        return new Integer[]{3};
    }
    /**
     * The value 0 is passed to ChannelService2 as this service's app id and is also written as
     * the current channel id when state is cleared. Since isInChannel tests for ids above 0, it
     * doubles as "no channel".
     */
    private final int baseline = 0;

    /**
     * Holds the current channel id, the channel and featured lists, members, mic users, lock
     * count, mic mode (stored through setMyRole), messages and per-type request times. The getters
     * further down read their results from here.
     */
    ChannelCache channelCache = new ChannelCache(this);
    /**
     * Both states start UNAVAILABLE and are seeded from INetworkManager in init.
     * retryJoinSDKRoomIfNeed compares the pair to detect a change from WIFI to MOBILE.
     */
    NetworkType lastNetworkState = NetworkType.UNAVAILABLE;
    NetworkType networkState = NetworkType.UNAVAILABLE;
    /**
     * Each listener is built with this manager as its argument. init registers all of them with
     * EventCenter, using this instance as the source.
     */
    IGuildEvent.GuildQuitEvent guildQuitHandler = new GuildQuitListener2(this);
    IGuildEvent.GuildKickEvent guildKickHandler = new ChannelKickListener(this);
    IGuildEvent.GuildAdminsChangeEvent guildAdminsChangeHandler = new ChannelAdminsListener(this);
    IGuildEvent.GuildDismissEvent guildDismissHandler = new ChannelDismissListener(this);
    NetworkStateChangeEvent networkStateChangeHandler = new NetworkStateListener3(this);
    /**
     * Takes queued messages from msgQueue, which onPushChannelMsg fills. It is stopped and
     * restarted on every successful create or enter, and stopped when the current channel is
     * cleared.
     */
    ChannelMsgDispatcher channelWorker = new ChannelMsgDispatcher(this);

    /**
     * Handlers are registered with this instance as their source, and the service registers with
     * ChannelService2 under baseline.
     */
    @Override
    public void init() {
        // super.init runs first so the DbManager base is set up before any handler is registered.
        super.init();
        EventCenter.addHandlerWithSource(this, guildQuitHandler);
        EventCenter.addHandlerWithSource(this, guildKickHandler);
        EventCenter.addHandlerWithSource(this, guildAdminsChangeHandler);
        EventCenter.addHandlerWithSource(this, guildDismissHandler);
        EventCenter.addHandlerWithSource(this, networkStateChangeHandler);
        // This listener is created inline and kept in no field, unlike the handlers above.
        EventCenter.addHandlerWithSource(this, new QuickJoinEventListener(this));

        // The last state is set equal to the current one, so the first comparison in
        // retryJoinSDKRoomIfNeed sees no change until a new state arrives.
        networkState = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        lastNetworkState = networkState;
        ManagerProxy.getManager(ChannelService2.class).registerChannelService(baseline, this);
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
    }


    @Override
    public void uninit() {
        // Teardown order: the base is uninitialised, the cache is cleared, and the worker is
        // stopped before network state and the audio room are reset.
        super.uninit();
        channelCache.clearCache();
        channelWorker.stopWorker();
        // Both states are reset so that a later init seeds them again from INetworkManager.
        lastNetworkState = NetworkType.UNAVAILABLE;
        networkState = NetworkType.UNAVAILABLE;

        // Leaves the SDK room directly through VoiceRoomManager and does not go through
        // ChannelService2. Any pending rejoin retry is also cancelled here.
        leaveRoomSdk();

        // Resets the shared VoiceRoomManager after this manager has left its room.
        VoiceRoomManager.getInstance().reset();
    }

    @Override
    public void onMemoryLow() {

    }

    /**
     * Permission block built from GuildPermissionState.create(3). Requests use it when the current
     * channel is of type CHANNEL_TYPE_USER.
     */
    private UInt32Triple getPersonalChannelPermissionInfo() {
        GuildPermissionState permissionState = GuildPermissionState.create(3);
        return permissionState.toData();
    }

    /**
     * Permission block built from GuildPermissionState.create(1). Channel creation, dismissal and
     * entry use it, as do requests for any channel that is not CHANNEL_TYPE_USER.
     */
    private UInt32Triple getMyPermissionInfo() {
        GuildPermissionState permissionState = GuildPermissionState.create(1);
        return permissionState.toData();
    }

    @Override
    public void sendChannelTextMsg(String msg, ResultCallback resultCallback) {
        sendChannelTextMsgImpl(msg, 1, resultCallback);
    }

    @Override
    public void sendChannelTextMsgFromFloat(String msg, ResultCallback resultCallback) {
        sendChannelTextMsgImpl(msg, 2, resultCallback);
    }

    /**
     * Sends command 434 for the current channel. request.page carries the channel id, and
     * request.width carries the source: 1 from sendChannelTextMsg, 2 from
     * sendChannelTextMsgFromFloat. When the client is not in a channel, no request is sent and the
     * callback, if given, gets -100901 with a fixed text.
     */
    private void sendChannelTextMsgImpl(String msg, int width, ResultCallback resultCallback) {
        if (isInChannel()) {
            QueryRequest request = getProtoReq(QueryRequest.class);
            request.page = getCurrentChannelId();
            request.width = width;

            // 对含有分享文案的消息特殊处理
            ShareMessage2 shareMessage = ShareMessageCodec.parse(msg);
            // When ShareMessageCodec.parse recognises the text, its toText() form is sent with
            // height 6. Any other text is sent unchanged with height 1.
            if (shareMessage != null) {
                request.text = shareMessage.toText();
                request.height = 6;
            } else {
                request.text = msg;
                request.height = 1;
            }

            sendRequest(434, request, resultCallback);
        } else {
            Log.i(className, "send channel text failed for not in channel");
            if (resultCallback != null)
                resultCallback.onResult(-100901, "用户不在当前公会开黑房间");
        }
    }

    /**
     * Answer to 434. The header code and message are passed straight to the callback. If parsing
     * yields null, the method returns without calling the callback itself.
     */
    public void onSendChannelTextMsg(final byte[] resp, final ResultCallback resultCallback) {
        BaseResponse ret = parseRespData(BaseResponse.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        Log.i(className, "onSendChannelText ret %d", ret.header.code);
        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message);
        }
    }

    /**
     * Asks for the current channel's messages between the begin and end sequence numbers, using
     * command 435. The channel id is read at call time, so a call made after leaving sends
     * baseline.
     */
    public void requestChannelMsg(int begin, int end, ResultCallback resultCallback) {
        Log.d(className, "request channel msg begin %d end %d", begin, end);

        RequestChannelMsgReq request = getProtoReq(RequestChannelMsgReq.class);
        request.channelId = getCurrentChannelId();
        request.beginSeq = begin;
        request.endSeq = end;

        sendRequest(435, request, resultCallback);
    }

    /**
     * Once the pack parses, the callback gets code 0, an empty message and the whole
     * ChannelMsgPack. The pack's contents are not merged into the cache here.
     */
    public void onRequestChannelMsgResp(final byte[] resp, ResultCallback resultCallback) {
        ChannelMsgPack msgPack = parseRespData(ChannelMsgPack.class, resp, resultCallback);
        if (msgPack == null) {
            return;
        }

        Log.d(className, msgPack.toString());
        if (resultCallback != null) {
            resultCallback.onResult(0, "", msgPack);
        }
    }

    /**
     * When already in a channel, the client quits first: CreateChannelCallback carries the name,
     * topic and caller's callback through the quit. Otherwise command 420 is sent at once with the
     * name, topic as description, and getMyPermissionInfo.
     */
    @Override
    public void createChannel(String channelName, String topic, ResultCallback resultCallback) {
        Log.i(className, "createChannel " + channelName);

        if (isInChannel()) {
            Log.i(className, "quit before createChannel");
            quitChannel(getCurrentChannelId(), new CreateChannelCallback(this, this, channelName, topic, resultCallback));
        } else {
            NamedRequest2 request = getProtoReq(NamedRequest2.class);
            request.name = channelName;
            request.item = getMyPermissionInfo();
            request.description = topic;
            sendRequest(420, request, resultCallback);
        }
    }

    /**
     * Answer to 420. ret.payload holds the code and message, and ret.extra the channel data that
     * ChannelConverter.convert turns into a ChannelInfo.
     */
    private void onCreateChannel(final byte[] resp, final ResultCallback resultCallback) {
        Log.i(className, "onCreateChannel");

        NamedPayload ret = parseRespData(NamedPayload.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        ChannelInfo channel = null;

        // On success the new channel becomes current and is cached. Its lock count and mic mode
        // are copied into the cache, and the SDK room is joined with play set to false.
        if (ret.payload.code == 0) {
            channel = ChannelConverter.convert(ret.extra);
            channelCache.setCurrentChannelId(channel.getChannelId());

            channelCache.putChannel(channel);

            channelCache.setLockCount(channel.micEntryCloseSize);
            channelCache.setMyRole(channel.micMode);

            joinSDKRoom(channel.getSessionId(), false);

            // The worker is stopped before it is restarted, so only one run of it serves the new
            // channel.
            channelWorker.stopWorker();
            channelWorker.restartWorker();

            // Clearing the per-type request times lets the next requestChannelListWithFrequency
            // call go through at once and pick up the new channel.
            clearRequestFrequency();

            // The channel id as text is the value for both statistic events. The use-time event
            // started here is ended in onQuitChannel.
            String value = "" + channel.channelId;
            StatisticReporter.reportEvent(null, "join_channel", value);
            StatisticReporter.startEvent(null, "channel_use_time", value);
        }

        if (channel != null) {
            // The answer carries only the id and type; the detail (433) brings the name and
            // display id into the cache and hands the full ChannelInfo on to the caller.
            requestChannelDetailInfo(channel.getChannelId(), resultCallback);
        } else if (resultCallback != null) {
            // Reached only when the code is not 0, so the callback gets the server code and
            // message with a null channel.
            resultCallback.onResult(ret.payload.code, ret.payload.message, channel);
        }
    }

    /**
     * Sends command 421 for any channel id, not only the current one, with getMyPermissionInfo.
     */
    @Override
    public void dismissChannel(int channelId, ResultCallback resultCallback) {
        Log.i(className, "dismissChannel " + channelId);

        DismissChannelReq request = getProtoReq(DismissChannelReq.class);
        request.channelId = channelId;
        request.permissionInfo = getMyPermissionInfo();
        sendRequest(421, request, resultCallback);
    }

    /**
     * Answer to 421. ret.channelId names the dismissed channel and is passed to the callback
     * whatever the code.
     */
    private void onDismissChannel(final byte[] resp, final ResultCallback resultCallback) {
        Log.i(className, "onDismissChannel ");

        DismissChannelResp ret = parseRespData(DismissChannelResp.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (ret.header.code == 0) {
            // When the response names the current channel, it is cleared and the room left before
            // the dismissed channel is removed from the cache.
            if (getCurrentChannelId() == ret.channelId) {
                clearChannelCacheAndLeaveRoom();
            }
            channelCache.removeChannel(ret.channelId);
            // Request times are cleared so the next throttled list request is not held back and
            // can reflect the removal.
            clearRequestFrequency();
        }

        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, ret.channelId);
        }
    }

    /**
     * request.code carries the channel id and request.message the new name. The permission block
     * follows the current channel's type, not the type of the channel being renamed.
     */
    @Override
    public void modifyChannelName(int channelId, String channelName, ResultCallback resultCallback) {
        Log.i(className, "modifyChannelName " + channelId + "; " + channelName);
        ModifyChannelNameReq request = getProtoReq(ModifyChannelNameReq.class);
        request.code = channelId;
        request.message = channelName;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.extra = getPersonalChannelPermissionInfo();
        } else {
            request.extra = getMyPermissionInfo();
        }

        sendRequest(422, request, resultCallback);
    }

    /**
     * Answer to 422. ret.count is the channel id and ret.label the new name. On success the cached
     * ChannelInfo for that id is renamed in place, so it must be cached.
     */
    private void onModifyChannelName(final byte[] resp, final ResultCallback resultCallback) {
        Log.i(className, "onModifyChannelName ");

        NamedResponse ret = parseRespData(NamedResponse.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (ret.header.code == 0) {
            ChannelInfo channel = getChannelInfo(ret.count);
            channel.setChannelName(ret.label);
        }

        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, ret.count, ret.label);
        }
    }

    /**
     * A negative channelId returns without a request and without calling resultCallback. Otherwise
     * ChannelService2 performs the entry under baseline with getMyPermissionInfo, and
     * resultCallback is set as the sub callback of EnterChannelCallback4.
     */
    @Override
    public void enterChannel(Context context, int channelId, String password, int channelType, ResultCallback resultCallback) {
        Log.i(className, "enterChannel " + channelId);
        if (channelId >= 0)
            ManagerProxy.getManager(ChannelService2.class).enterChannel(context, baseline, channelId, password, getMyPermissionInfo(), channelType, new EnterChannelCallback4(this, this, channelId).setSubCallback(resultCallback));
    }

    /**
     * Same as the overload above, except that the caller supplies the permission block and the
     * wrapper is a JoinChannelCallback.
     */
    @Override
    public void enterChannel(Context context, int channelId, String password, UInt32Triple permissionInfo, int channelType, ResultCallback resultCallback) {
        Log.i(className, "enterChannel " + channelId);
        if (channelId >= 0)
            ManagerProxy.getManager(ChannelService2.class).enterChannel(context, baseline, channelId, password, permissionInfo, channelType, new JoinChannelCallback(this, this, channelId).setSubCallback(resultCallback));
    }


    /**
     * Applies an entry result. On code 0 the entered channel replaces the current one in the
     * cache. On any other code the channel is dropped from the cache and request times are
     * cleared.
     */
    final void onEnterChannel(int code, String message, int channelId, ChannelInfo channelInfo, ResultCallback resultCallback) {
        Log.i(className, "onEnterChannel ");

        if (code == 0) {
            // When switching from another channel, the room notification of type 12 for the old
            // one is removed first.
            if (isInChannel()) {
                removeChannelRoomNotification();
            }
            channelCache.setCurrentChannelId(channelInfo.getChannelId());
            channelCache.putChannel(channelInfo);

            channelCache.setLockCount(channelInfo.micEntryCloseSize);
            channelCache.setMyRole(channelInfo.micMode);
            joinSDKRoom(channelInfo.getSessionId(), false);

            // The message list is cleared between stopping and restarting the worker, so the new
            // channel starts with an empty history. Keep this order.
            channelWorker.stopWorker();
            channelCache.clearChannelMessages();
            channelWorker.restartWorker();

            // isGuildChannel reads the type of the channel that has just become current, which
            // selects the guild or personal statistic names.
            String value = "" + channelInfo.channelId;
            if (isGuildChannel()) {
                StatisticReporter.reportEvent(null, "join_channel", value);
                StatisticReporter.startEvent(null, "channel_use_time", value);
            } else {
                StatisticReporter.reportEvent(null, "personal_channel_join_channel", value);
                StatisticReporter.startEvent(null, "personal_channel_use_time", value);
            }
        } else {
            clearRequestFrequency();
            channelCache.removeChannel(channelId);
        }

        if (resultCallback != null) {
            ResultCallback callback = resultCallback;
            // The channel type handed back to the caller comes from the callback's attach value,
            // or 0 when none is attached.
            int channelType = callback.getAttach() != null ? (int) callback.getAttach() : 0;

            // Some failure codes also raise an event before the callback runs: -2109 and -2110
            // raise onJoinErrorChannel, -2128 onKickChannel, and -2103 onDismissChannel. None of
            // these events fires when resultCallback is null.
            if (code == -2109 || code == -2110) {
                dispatchJoinErrorChannelEvent(channelId);
            } else if (code == -2128) {
                dispatchKickChannelEvent(channelId);
            } else if (code == -2103) {
                dispatchChannelDismissEvent(channelId);
            }

            resultCallback.onResult(code, message, channelInfo, channelType);
        }
    }

    @Override
    public void quitChannel(int channelId, ResultCallback resultCallback) {
        Log.i(className, "quitChannel " + channelId);
        int appId = ManagerProxy.getManager(ChannelService2.class).getCurrentAppId();
        // The quit callback is given the current app id from ChannelService2, not baseline, and
        // an attach value of 0.
        ManagerProxy.getManager(ChannelService2.class).quitChannel(appId, channelId, new QuitChannelCallback5(this, this).setSubCallback(resultCallback).attach(0));
    }

    /**
     * Applies a quit result. On code 0, the cached member count of that channel drops by one,
     * local state is cleared, the room is left and onLeftChannel is sent. The callback always gets
     * the code, the message and the channel id.
     */
    final void onQuitChannel(int code, String message, int channelId, ResultCallback resultCallback) {
        Log.i(className, "onQuitChannel ");

        if (code == 0) {
            ChannelInfo info = getChannelInfo(channelId);
            if (info != null) {
                info.setMemberCount(info.getMemberCount() - 1);
            }

            Log.i(className, "onQuitChannel " + channelId);
            clearChannelCacheAndLeaveRoom();
            dispatchChannelLeftEvent(channelId);

            String value = "" + channelId;
            if (isGuildChannel()) {
                StatisticReporter.endEvent(null, "channel_use_time", value);
            } else {
                StatisticReporter.endEvent(null, "personal_channel_use_time", value);
            }
        }

        if (resultCallback != null) {
            resultCallback.onResult(code, message, channelId);
        }
    }

    /**
     * Order: stop the worker, clear messages, set the current id to baseline, remove the type 12
     * notification, then clear ChannelService2's cache. The SDK room is not left here;
     * clearChannelCacheAndLeaveRoom adds that step.
     */
    final void clearCurrentChannelCache() {
        channelWorker.stopWorker();
        Log.i(className, "worker end");
        channelCache.clearChannelMessages();
        channelCache.setCurrentChannelId(baseline);
        removeChannelRoomNotification();
        ManagerProxy.getManager(ChannelService2.class).clearChannelCache();
    }

    /**
     * Clears local state first and then asks ChannelService2 to leave the room.
     */
    final void clearChannelCacheAndLeaveRoom() {
        Log.i(className, "clearChannelCacheAndLeaveRoom");
        clearCurrentChannelCache();
        ManagerProxy.getManager(ChannelService2.class).leaveRoom();
    }

    /**
     * Resets every stored per-type request time, so each channel type may be requested again at
     * once.
     */
    private void clearRequestFrequency() {
        channelCache.clearIntValues();
    }

    /**
     * Allows a list request per channel type only when more than 120 seconds have passed. Example:
     * last time 1000, now 1100, 100 is not above 120, so nothing is sent and the callback is not
     * called. At 1121 the time is stored and the request goes out.
     */
    @Override
    public void requestChannelListWithFrequency(final int channelType, ResultCallback resultCallback) {
        int lastRequestTime = channelCache.getIntValue(channelType);
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        int requestFrequency = 2 * 60;
        if (currentTime - lastRequestTime > requestFrequency) {
            Log.i(className, "requestChannelListWithFrequency " + channelType);
            // The time is stored before the request is sent, so a request that fails still blocks
            // that type for the next 120 seconds.
            channelCache.putIntValue(channelType, currentTime);
            requestChannelList(channelType, resultCallback);
        } else {
            Log.i(className, "do not request too often");
        }
    }

    /**
     * Sends command 425 with no throttling. The answer's listType, not this channelType, decides
     * which cache list is updated.
     */
    @Override
    public void requestChannelList(final int channelType, ResultCallback resultCallback) {
        Log.i(className, "requestChannelList " + channelType);

        RequestChannelListReq request = getProtoReq(RequestChannelListReq.class);
        request.channelType = channelType;
        sendRequest(425, request, resultCallback);
    }

    /**
     * request.firstCount carries the channel id for command 426.
     */
    @Override
    public void requestChannelMemberList(int channelId, ResultCallback resultCallback) {
        Log.i(className, "requestChannelMemberList " + channelId);

        BaseRequestWithCounters request = getProtoReq(BaseRequestWithCounters.class);
        request.firstCount = channelId;

        sendRequest(426, request, resultCallback);
    }

    /**
     * On success the callback gets the members returned by channelCache.updateMembers. On failure
     * it gets an empty list along with the code.
     */
    private void onRequestChannelMembers(final byte[] resp, ResultCallback resultCallback) {

        ListResponseWithEntries ret = parseRespData(ListResponseWithEntries.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        List<ChannelMember> members = new ArrayList<ChannelMember>();
        if (ret.header.code == 0) {
            members.addAll(channelCache.updateMembers(ret.entries));
        }
        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, members);
        }
    }

    /**
     * Answer to 425. The callback always gets listType, the list that was built, and ret.total.
     */
    private void onRequestChannelList(final byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onRequestChannelList");
        RequestChannelListResp ret = parseRespData(RequestChannelListResp.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        int listType = ret.listType;
        List<ChannelInfo> channelInfoList = new ArrayList<ChannelInfo>();
        if (ret.header.code == 0) {
            // Only list type 1 updates the cached channel list and total count. Type 2 is
            // kept as the featured list, and any other type returns an empty list even when
            // the code is 0.
            if (listType == 1) {
                channelInfoList.addAll(channelCache.updateChannels(ret.channels));
                channelCache.setTotalCount(ret.total);
            } else if (listType == 2) {
                channelInfoList.addAll(channelCache.updateFeaturedChannels(ret.channels));
            }
        }
        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, listType, channelInfoList, ret.total);
        }
    }

    /**
     * The count argument is sent as request.index for command 427.
     */
    @Override
    public void requestChannelMutedMemberList(int count, ResultCallback resultCallback) {
        Log.i(className, "requestChannelMutedMemberList " + count);

        RequestWithBaseAndIndex request = getProtoReq(RequestWithBaseAndIndex.class);
        request.index = count;
        sendRequest(427, request, resultCallback);
    }

    /**
     * On success each record is wrapped in a GenericMember, and the list is stored through
     * putChannelList with ret.total as its first argument. The callback gets ret.total and the
     * list, which is empty on failure.
     */
    private void onRequestChannelMutedMemberList(final byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onRequestChannelMutedMemberList");
        ResponseWithRepeatedItems ret = parseRespData(ResponseWithRepeatedItems.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        List<GenericMember> channelMembers = new ArrayList<GenericMember>();
        if (ret.header.code == 0) {
            for (ChannelMemberPb item : ret.records) {
                channelMembers.add(new GenericMember(item));
            }
            channelCache.putChannelList(ret.total, channelMembers);
        }
        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, ret.total, channelMembers);
        }
    }

    /**
     * Command 433. Its answer feeds onChannelDetailInfoResp, which onCreateChannel also relies on
     * to complete a creation.
     */
    @Override
    public void requestChannelDetailInfo(int channelId, ResultCallback resultCallback) {
        Log.i(className, "requestChannelDetailInfo " + channelId);

        RequestChannelDetailInfoReq request = getProtoReq(RequestChannelDetailInfoReq.class);
        request.channelId = channelId;

        sendRequest(433, request, resultCallback);
    }

    /**
     * On success the detail is cached and its lock count is written to the cache, whether or not
     * it is the current channel. A personal channel (CHANNEL_TYPE_USER) is also given to
     * ChannelMicService. The callback gets null detail on failure.
     */
    private void onChannelDetailInfoResp(final byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onChannelDetailInfoResp");
        ChannelDetailInfoResp ret = parseRespData(ChannelDetailInfoResp.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        ChannelInfo detail = null;
        if (ret.header.code == 0) {
            detail = ChannelConverter.toChannelInfo(ret.detail);
            Log.i(className, "onChannelDetail %s", detail);

            channelCache.putChannel(detail);
            channelCache.setLockCount(detail.micEntryCloseSize);

            if (detail.channelType == ChannelInfo.CHANNEL_TYPE_USER) {
                ChannelMicService micService = ManagerProxy.getManager(ChannelMicService.class);
                micService.addChannelInfo(detail);
            }
        }
        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, detail);
        }
    }

    /**
     * request.code carries the channel id and request.text the new password, sent as command 441.
     * This request is built with the callback-taking form of getProtoReq.
     */
    @Override
    public void modifyChannelPassword(int channelId, String password, ResultCallback resultCallback) {
        Log.i(className, "modifyChannelPassword");

        ExtendedRequest request = getProtoReq(ExtendedRequest.class, resultCallback);
        request.code = channelId;
        request.text = password;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.payload = getPersonalChannelPermissionInfo();
        } else {
            request.payload = getMyPermissionInfo();
        }

        sendRequest(441, request, resultCallback);
    }

    /**
     * Answer to 441. ret.level is the channel id and ret.name the password. The cached lock flag
     * is updated from these fields before the code is read, and the callback gets both fields.
     */
    private void onModifyChannelPasswordResp(final byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onModifyChannelPasswordResp");
        LabeledResponse ret = parseRespData(LabeledResponse.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        updateChannelLockStatusCacheIfNeed(ret.level, ret.name);

        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, ret.level, ret.name);
        }
    }

    /**
     * A null or empty password means no lock. The main cache entry is rewritten only when the flag
     * changes; for example, "" on an entry with hasPassword true sets it to false and puts it
     * back. The featured copy is set whenever it exists.
     */
    private void updateChannelLockStatusCacheIfNeed(int channelId, String password) {
        ChannelInfo info = getChannelInfo(channelId);
        boolean hasPassword = !TextUtils.isEmpty(password);

        if (info.channelId == channelId && info.hasPassword != hasPassword) {
            info.hasPassword = hasPassword;
            channelCache.putChannel(info);
        }

        // update featured  channel cache;
        info = channelCache.getFeaturedChannel(channelId);
        if (info != null) {
            info.hasPassword = hasPassword;
        }
    }

    /**
     * request.sequence carries the channel id for command 442, and the permission block follows
     * the current channel's type.
     */
    @Override
    public void requestChannelPassword(int channelId, ResultCallback resultCallback) {
        Log.i(className, "requestChannelPassword");
        RequestEnvelope request = getProtoReq(RequestEnvelope.class, resultCallback);
        request.sequence = channelId;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.payload = getPersonalChannelPermissionInfo();
        } else {
            request.payload = getMyPermissionInfo();
        }

        sendRequest(442, request, resultCallback);
    }

    /**
     * Answer to 442. ret.count is the channel id, ret.label the password and ret.info the header.
     * The cached lock flag is refreshed from them before the callback runs.
     */
    private void onGetChannelPasswordResp(byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onGetChannelPasswordResp");
        ValueEntry ret = parseRespData(ValueEntry.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        updateChannelLockStatusCacheIfNeed(ret.count, ret.label);

        if (resultCallback != null) {
            StatusReport header = ret.info;
            resultCallback.onResult(header.code, header.message, ret.count, ret.label);
        }
    }

    /**
     * An empty uid list returns before any request and without calling the callback. The list is
     * unboxed into an int array, so a null element throws a NullPointerException.
     */
    @Override
    public void muteChannelMember(final int channelId, List<Integer> uidList, ResultCallback resultCallback) {
        Log.i(className, "muteChannelMember " + channelId);

        if (ListUtils.isEmpty(uidList)) {
            Log.i(className, "return for uid list is empty");
            return;
        }

        BatchRequest request = getProtoReq(BatchRequest.class);
        request.mode = channelId;

        int[] uids = new int[uidList.size()];
        for (int i = 0; i < uidList.size(); i++) {
            uids[i] = uidList.get(i);
        }
        request.codes = uids;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.extra = getPersonalChannelPermissionInfo();
        } else {
            request.extra = getMyPermissionInfo();
        }

        sendRequest(428, request, resultCallback);
    }

    /**
     * Answer to 428. The header is ret.detail. On success each uid in ret.items is added to the
     * cached list under ret.total, and ret.total with the uids goes to the callback.
     */
    private void onMuteChannelMember(final byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onMuteChannelMember");

        IdBatch ret = parseRespData(IdBatch.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        List<Integer> mutedUids = new ArrayList<Integer>();
        if (ret.detail.code == 0) {
            for (int uid : ret.items) {
                mutedUids.add(uid);
                channelCache.addToChannelList(ret.total, uid);
            }
        }
        if (resultCallback != null) {
            resultCallback.onResult(ret.detail.code, ret.detail.message, ret.total, mutedUids);
        }
    }

    /**
     * Same checks and array copy as muteChannelMember. The uids go in request.ids and the channel
     * id in request.mode for command 429.
     */
    @Override
    public void unmuteChannelMember(int channelId, List<Integer> uidList, ResultCallback resultCallback) {
        Log.i(className, "unmuteChannelMember " + channelId);

        if (ListUtils.isEmpty(uidList)) {
            Log.i(className, "return for uid list is empty");
            return;
        }

        PageIdRequest request = getProtoReq(PageIdRequest.class);
        request.mode = channelId;

        int[] uids = new int[uidList.size()];
        for (int i = 0; i < uidList.size(); i++) {
            uids[i] = uidList.get(i);
        }
        request.ids = uids;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.extra = getPersonalChannelPermissionInfo();
        } else {
            request.extra = getMyPermissionInfo();
        }

        sendRequest(429, request, resultCallback);
    }

    /**
     * Answer to 429, parsed as BatchQueryRequest. On success each uid in ret.codes is removed from
     * the cached list under ret.status, which is also passed to the callback.
     */
    private void onUnmuteChannelMember(final byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "unmuteChannelMember ");
        BatchQueryRequest ret = parseRespData(BatchQueryRequest.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        List<Integer> unmutedUids = new ArrayList<Integer>();
        if (ret.header.code == 0) {
            for (int uid : ret.codes) {
                unmutedUids.add(uid);
                channelCache.removeFromChannelList(ret.status, uid);
            }
        }
        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, ret.status, unmutedUids);
        }
    }

    /**
     * True when any one of the three Device checks matches: the first check, an x86 CPU, or no ARM
     * instruction support.
     */
    private boolean isDeviceNotSupport() {
        return Device.isBelowXiaomi2S() || Device.isX86() || !Device.isSupportArmInstruction();
    }

    /**
     * Checks run in order: not in a channel gives -100901, then an unsupported device gives
     * -100801, and only then is command 430 sent. The error codes reach the caller only when a
     * callback is given.
     */
    @Override
    public void requestChannelMic(int channelId, ResultCallback resultCallback) {
        Log.i(className, "requestChannelMic " + channelId);

        if (!isInChannel()) {
            Log.i(className, "not in channel");
            if (resultCallback != null) {
                resultCallback.onResult(-100901, "用户不在当前公会开黑房间");
            }
        } else if (isDeviceNotSupport()) {
            if (resultCallback != null) {
                resultCallback.onResult(-100801, "该设备暂时不支持上麦");
            }
        } else {
            RequestWithBaseAndPayload request = getProtoReq(RequestWithBaseAndPayload.class);
            request.count = channelId;

            if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
                request.payload = getPersonalChannelPermissionInfo();
            } else {
                request.payload = getMyPermissionInfo();
            }

            sendRequest(430, request, resultCallback);
        }
    }

    /**
     * Answer to 430. All success handling sits inside the null check, so without a callback no mic
     * state changes. Your own MicUser is added and the mic is enabled only when ret.code equals
     * the current channel id.
     */
    private void onRequestChannelMic(byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onRequestChannelMic");
        ResponseWithCode ret = parseRespData(ResponseWithCode.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (resultCallback != null) {
            if (ret.header.code == 0) {
                if (channelCache.getCurrentChannelId() == ret.code) {
                    MicUser user = new MicUser(getMyInfo());
                    channelCache.putMicUser(user);
                    enableMicIfNeed(true);
                }

                // The statistic value is "admin" when hasChannelPermission holds for your own
                // account, and "user" otherwise.
                String permission = hasChannelPermission(ManagerProxy.getManager(AccountService.class).getMyAccount()) ? "admin" : "user";
                StatisticReporter.reportEvent(null, "get_mic", permission);
            }
            resultCallback.onResult(ret.header.code, ret.header.message, ret.code);
        }
    }

    /**
     * Free mode sends no request. Your own MicUser is cached locally and the mic is turned on.
     */
    @Override
    public void requestChannelMicForFreeMode() {
        MicUser user = new MicUser(getMyInfo());
        channelCache.putMicUser(user);
        enableMic(true);
    }

    @Override
    public void releaseChannelMicForFreeMode() {
        enableMic(false);
        channelCache.removeMicUser(getMyAccount());
    }

    /**
     * When the SDK room is already joined, true turns the mic on and sends onGetMic for your
     * cached MicUser, if there is one, while false does nothing. When it is not joined, the room
     * is joined with the current channel id as the session id and play set to true.
     */
    private void enableMicIfNeed(boolean enable) {
        if (isInChannel()) {
            if (isInSDKRoom()) {
                Log.i(className, "enableMicIfNeed " + enable);
                if (enable) {
                    enableMic(enable);
                    MicUser user = getOnMicUser(getMyAccount());
                    if (user != null)
                        dispatchUserGetMicEvent(user);
                }
            } else {
                Log.i(className, "joinSDKRoom " + getCurrentChannelId());
                joinSDKRoom(getCurrentChannelId());
            }
        }
    }

    /**
     * Command 431. request.value carries the channel id, and request.item the permission block.
     */
    @Override
    public void releaseChannelMic(int channelId, ResultCallback resultCallback) {
        Log.i(className, "releaseChannelMic " + channelId);
        ComplexRequest request = getProtoReq(ComplexRequest.class);
        request.value = channelId;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.item = getPersonalChannelPermissionInfo();
        } else {
            request.item = getMyPermissionInfo();
        }

        sendRequest(431, request, resultCallback);
    }

    /**
     * Answer to 431. The mic is turned off and your own entry removed, with onReleaseMic, only
     * when the code is 0 and ret.status equals the current channel id.
     */
    private void onReleaseChannelMic(byte[] resp, final ResultCallback resultCallback) {
        Log.i(className, "onReleaseChannelMic");
        PayloadWithStatus ret = parseRespData(PayloadWithStatus.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (ret.payload.code == 0 && channelCache.getCurrentChannelId() == ret.status) {
            enableMic(false);
            removeOnMicUserAndNotify(getMyAccount());
        }
        if (resultCallback != null) {
            resultCallback.onResult(ret.payload.code, ret.payload.message, ret.status);
        }
    }

    /**
     * Returns the cached lock count, which the create, enter, detail, mic list and mic entry
     * answers set.
     */
    @Override
    public int getMicEntryClosesize() {
        return channelCache.getLockCount();
    }

    /**
     * Command 438. request.offset carries the channel id, and request.filter the permission block.
     */
    @Override
    public void openChannelMicEntryReq(int channelId, ResultCallback resultCallback) {
        Log.i(className, "requestOpenChannelMicEntryReq " + channelId);

        ExtendedRequest2 request = getProtoReq(ExtendedRequest2.class);
        request.offset = channelId;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.filter = getPersonalChannelPermissionInfo();
        } else {
            request.filter = getMyPermissionInfo();
        }

        sendRequest(438, request, resultCallback);
    }

    /**
     * On success the lock count becomes ret.flags only when ret.status is the current channel. The
     * statistic still uses the current channel id.
     */
    private void onOpenChannelMicEntryResp(byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onRequestOpenChannelMicEntryReq");
        ResponseHeaderStatus ret = parseRespData(ResponseHeaderStatus.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (ret.header.code == 0) {
            if (channelCache.getCurrentChannelId() == ret.status)
                channelCache.setLockCount(ret.flags);

            String value = "" + getCurrentChannelId();
            StatisticReporter.reportEvent(null, "unlock_mic", value);

        }

        if (resultCallback != null) {
            StatusReport header = ret.header;
            resultCallback.onResult(header.code, header.message, ret.status, ret.flags);
        }
    }

    /**
     * Command 437. A mode of 0 leaves request.mode at whatever value the fresh request holds.
     */
    @Override
    public void closeChannelMicEntryReq(int channelId, int mode, ResultCallback resultCallback) {
        Log.i(className, "requestCloseChannelMicEntryReq " + channelId);
        FullRequest request = getProtoReq(FullRequest.class);
        request.value = channelId;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.item = getPersonalChannelPermissionInfo();
        } else {
            request.item = getMyPermissionInfo();
        }

        if (mode != 0) {
            request.mode = mode;
        }

        sendRequest(437, request, resultCallback);
    }

    /**
     * Answer to 437. Like the open answer, except that the header is ret.payload and the statistic
     * is lock_mic.
     */
    private void onCloseChannelMicEntryResp(byte[] resp, final ResultCallback resultCallback) {
        Log.i(className, "onRequestCloseChannelMicEntryResp");
        PayloadWithFlags ret = parseRespData(PayloadWithFlags.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (ret.payload.code == 0) {
            if (channelCache.getCurrentChannelId() == ret.status)
                channelCache.setLockCount(ret.flags);
            String value = "" + getCurrentChannelId();
            StatisticReporter.reportEvent(null, "lock_mic", value);
        }

        if (resultCallback != null) {
            resultCallback.onResult(ret.payload.code, ret.payload.message, ret.status, ret.flags);
        }
    }

    /**
     * micMode 1 also asks the server to add the caller to the mic and lock the mic entries. The
     * permission block is chosen from the channelType argument (3 selects the personal block), not
     * from the current channel.
     */
    @Override
    public void requestSetChannelMicMode(int channelId, int micMode, int channelType, ResultCallback resultCallback) {
        Log.i(className, "requestSetChannelMicMode");
        SetChannelMicModeReq request = getProtoReq(SetChannelMicModeReq.class);

        request.channelId = channelId;
        request.micMode = micMode;

        if (micMode == 1) {
            request.addSelfToMic = true;
            request.lockMicEntry = true;
        }

        if (channelType == 3) {
            request.permissionInfo = getPersonalChannelPermissionInfo();
        } else {
            request.permissionInfo = getMyPermissionInfo();
        }

        sendRequest(446, request, resultCallback);
    }

    /**
     * On success the stored mode is updated only for the current channel. When the mode is 1, the
     * mic list is cleared, the lock count is set to 4 if lockMicEntry, and your own user is added
     * with the mic on if addSelfToMic, whatever channel the answer names.
     */
    private void onRequestSetChannelMicMode(byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onRequestSetChannelMicMode");
        SetChannelMicModeResp ret = parseRespData(SetChannelMicModeResp.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (ret.header.code == 0) {
            if (channelCache.getCurrentChannelId() == ret.channelId)
                channelCache.setMyRole(ret.mode);
            if (ret.mode == 1) {
                channelCache.clearMicUsers();
                if (ret.lockMicEntry)
                    channelCache.setLockCount(4);

                if (ret.addSelfToMic) {
                    MicUser user = new MicUser(getMyInfo());
                    channelCache.putMicUser(user);
                    enableMic(true);
                }
            }
        }

        if (resultCallback != null) {
            StatusReport header = ret.header;
            resultCallback.onResult(header.code, header.message, ret.channelId, ret.mode);
        }
    }

    /**
     * Reads the value stored through setMyRole, which holds a channel's mic mode.
     */
    @Override
    public int getMicMode() {
        return channelCache.getMyRole();
    }

    /**
     * An empty uid list returns silently. request.pageSize carries the channel id and request.ids
     * the uids for command 439.
     */
    @Override
    public void KickoutChannelReq(int channelId, List<Integer> uidList, ResultCallback resultCallback) {
        if (ListUtils.isEmpty(uidList)) {
            Log.i(className, "return for uid list is empty");
            return;
        }

        FilteredIdQuery request = getProtoReq(FilteredIdQuery.class);
        request.pageSize = channelId;

        int[] uids = new int[uidList.size()];
        for (int i = 0; i < uidList.size(); i++) {
            uids[i] = uidList.get(i);
        }
        request.ids = uids;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.filter = getPersonalChannelPermissionInfo();
        } else {
            request.filter = getMyPermissionInfo();
        }

        Log.i(className, "requestKickoutChannelReq " + channelId);
        sendRequest(439, request, resultCallback);
    }

    /**
     * Answer to 439. The callback gets the kicked uids, or an empty list on failure. No cache
     * state changes here.
     */
    private void onKickoutChannelResp(byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onKickoutChannelResp");
        ValueListReply ret = parseRespData(ValueListReply.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        List<Integer> kickedUids = new ArrayList<Integer>();
        if (ret.header.code == 0) {
            for (int uid : ret.values) {
                kickedUids.add(uid);
            }
        }

        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, kickedUids);
        }
    }

    /**
     * Same pattern as KickoutChannelReq, sent as command 440 to remove accounts from the mic.
     */
    @Override
    public void kickoutChannelMicReq(int channelId, List<Integer> accountList, ResultCallback resultCallback) {
        Log.i(className, "requestKickoutChannelMicReq " + channelId);

        if (ListUtils.isEmpty(accountList)) {
            Log.i(className, "return for uid list is empty");
            return;
        }

        PagedQueryRequest request = getProtoReq(PagedQueryRequest.class);
        request.pageSize = channelId;
        int[] uids = new int[accountList.size()];
        for (int i = 0; i < accountList.size(); i++) {
            uids[i] = accountList.get(i);
        }
        request.ids = uids;

        if (getCurrentChannelInfo().channelType == ChannelInfo.CHANNEL_TYPE_USER) {
            request.filter = getPersonalChannelPermissionInfo();
        } else {
            request.filter = getMyPermissionInfo();
        }

        sendRequest(440, request, resultCallback);
    }

    /**
     * Answer to 440. Only the code, message and ret.type reach the callback, and the mic cache is
     * left unchanged.
     */
    private void onKickoutChannelMicResp(byte[] resp, ResultCallback resultCallback) {
        Log.i(className, "onKickoutChannelMicResp");
        ValueListHeader ret = parseRespData(ValueListHeader.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        if (resultCallback != null) {
            if (ret.header.code == 0) {

            }

            resultCallback.onResult(ret.header.code, ret.header.message, ret.type);
        }
    }

    /**
     * onReleaseMic is sent only when the cache actually held a MicUser for the account.
     */
    final void removeOnMicUserAndNotify(String account) {
        MicUser user = channelCache.removeMicUser(account);
        if (user != null)
            dispatchUserReleaseMicEvent(user);
    }

    /**
     * The count argument is sent as request.count for command 432.
     */
    @Override
    public void requestChannelMicList(int count, ResultCallback resultCallback) {
        Log.i(className, "requestChannelMicList " + count);

        RequestWithBaseAndCount request = getProtoReq(RequestWithBaseAndCount.class);
        request.count = count;
        sendRequest(432, request, resultCallback);
    }

    @Override
    public void checkChannelStatus() {
        ManagerProxy.getManager(ChannelService2.class).checkChannelStatus();
    }

    /**
     * On success each item becomes a MicUser added to the cache without clearing it first, and the
     * lock count is taken from ret.status. The callback gets the raw ret.items, not the MicUser
     * list.
     */
    private void onRequestChannelMicList(byte[] resp, final ResultCallback resultCallback) {
        Log.i(className, "onRequestChannelMicList");
        ListResponseWithItems ret = parseRespData(ListResponseWithItems.class, resp, resultCallback);
        if (ret == null) {
            return;
        }

        List<MicUser> userInfoList = new ArrayList<MicUser>();
        if (ret.header.code == 0) {
            for (PayloadWrapper item : ret.items) {
                MicUser user = new MicUser(item);
                userInfoList.add(user);
                channelCache.putMicUser(user);
            }
            channelCache.setLockCount(ret.status);
        }
        Log.i(className, "onRequestChannelMicList " + userInfoList.size());

        // Runs even when the code is not 0, and passes whether your own account is in the cached
        // mic list.
        enableMicIfNeed(isUserOnMic(getMyAccount()));

        if (resultCallback != null) {
            resultCallback.onResult(ret.header.code, ret.header.message, ret.items, ret.status);
        }
    }

    @Override
    public List<ChannelMessage> getChannelMessageHistory(int channelId) {
        return channelCache.getChannelMessages(channelId);
    }

    @Override
    public List<ChannelMember> getCurrentChannelMemberList() {
        return channelCache.getMembers();
    }

    final String getMyAccount() {
        return ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    final ContactInfo2 getMyInfo() {
        return ManagerProxy.getManager(AccountService.class).getMyInfo();
    }

    final int getMyUid() {
        return getMyInfo().uid;
    }

    /**
     * Routes each answer by its command id. The head bytes are not read, and ids with no case are
     * dropped.
     */
    @Override
    protected void onResp(final int cmd, final byte[] head, final byte[] data, ResultCallback resultCallback) {
        switch (cmd) {
            case 420:
                onCreateChannel(data, resultCallback);
                break;
            case 421:
                onDismissChannel(data, resultCallback);
                break;
            case 422:
                onModifyChannelName(data, resultCallback);
                break;
            case 425:
                onRequestChannelList(data, resultCallback);
                break;
            case 426:
                onRequestChannelMembers(data, resultCallback);
                break;
            case 427:
                onRequestChannelMutedMemberList(data, resultCallback);
                break;
            case 428:
                onMuteChannelMember(data, resultCallback);
                break;
            case 429:
                onUnmuteChannelMember(data, resultCallback);
                break;
            case 430:
                onRequestChannelMic(data, resultCallback);
                break;
            case 431:
                onReleaseChannelMic(data, resultCallback);
                break;
            case 432:
                onRequestChannelMicList(data, resultCallback);
                break;
            case 433:
                onChannelDetailInfoResp(data, resultCallback);
                break;
            case 434:
                onSendChannelTextMsg(data, resultCallback);
                break;
            case 435:
                onRequestChannelMsgResp(data, resultCallback);
                break;
            case 438:
                onOpenChannelMicEntryResp(data, resultCallback);
                break;
            case 437:
                onCloseChannelMicEntryResp(data, resultCallback);
                break;
            case 439:
                onKickoutChannelResp(data, resultCallback);
                break;
            case 440:
                onKickoutChannelMicResp(data, resultCallback);
                break;
            case 441:
                onModifyChannelPasswordResp(data, resultCallback);
                break;
            case 442:
                onGetChannelPasswordResp(data, resultCallback);
                break;
            case 446:
                onRequestSetChannelMicMode(data, resultCallback);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPush(PushPacket pushMessage) {
        switch (pushMessage.cmd) {
            case 3:
                onPushChannelMsg(pushMessage);
                break;
            default:
                break;
        }
    }

    /**
     * Messages that fail to parse are logged and dropped. Messages that checkChannelValid handles
     * itself are not queued, but the worker's lastSeq still moves to their sequence number.
     */
    private void onPushChannelMsg(PushPacket pushMessage) {
        ClientInfo msg = parsePbData(ClientInfo.class, pushMessage.data);
        if (msg == null) {
            Log.e(className, "push err channel msg");
            return;
        }

        ChannelMessage channelMessage = new ChannelMessage(msg);
        if (!checkChannelValid(channelMessage)) {
            channelWorker.lastSeq = channelMessage.seq;
            return;
        }
        channelWorker.msgQueue.add(channelMessage);
    }

    /**
     * Handles types 12 and 10 here and returns false for them; every other type returns true and
     * is queued. Type 12 removes and leaves the channel only when it is the current one.
     */
    final boolean checkChannelValid(ChannelMessage msg) {
        boolean valid = true;
        switch (msg.type) {
        case 12:
            Log.i(className, "CHANNEL_MSG_DISMISS: %d %d", msg.channelId, getCurrentChannelId());
            if (getCurrentChannelId() == msg.channelId) {
                channelCache.removeChannel(getCurrentChannelId());
                clearChannelCacheAndLeaveRoom();
                clearRequestFrequency();
                dispatchChannelDismissEvent(msg.channelId);
            }
            valid = false;
            break;
        case 10:
            // Type 10: the target loses their mic slot and pending-account entry. The channel's
            // member count is set to the remaining pending-account count, and a type 3 notice
            // built from the target's fields is sent out and stored.
            if (channelCache.hasMicUser(msg.targetAccount)) {
                removeOnMicUserAndNotify(msg.targetAccount);
            }

            ChannelInfo channelInfo = getChannelInfo(msg.channelId);
            if (channelInfo != null) {
                channelCache.removePendingAccount(msg.targetAccount);
                channelInfo.setMemberCount(channelCache.pendingAccountCount());
            }

            ChannelMessage notice = new ChannelMessage();
            notice.type = 3;
            notice.uid = msg.targetUid;
            notice.account = msg.targetAccount;
            notice.nickname = msg.targetName;
            notice.channelId = msg.channelId;
            notice.extra = msg.extra;

            dispatchChannelMessage(notice.channelId, notice);
            channelCache.addChannelMessage(notice.channelId, notice);

            // When the target is yourself, local state is cleared, the room is left and
            // onKickChannel is sent.
            if (msg.targetUid == ManagerProxy.getManager(AccountService.class).getMyUid()) {
                clearChannelCacheAndLeaveRoom();
                dispatchKickChannelEvent(msg.channelId);
            }

            valid = false;
            break;
        }
        return valid;
    }

    /**
     * Both sync hooks only call the base implementation.
     */
    @Override
    protected void onSync(final int cmd, final List<SyncItem> datas) {
        super.onSync(cmd, datas);
    }

    @Override
    protected void onSyncingBack(final int cmd, final List<SyncItem> backDatas) {
        super.onSyncingBack(cmd, backDatas);
    }

    @Override
    public List<ChannelInfo> getGuildHomePageChannelList() {
        return channelCache.getFeaturedChannels();
    }

    @Override
    public List<ChannelInfo> getAllChannelList() {
        return channelCache.getSortedChannels();
    }

    @Override
    public int getAllChannelCount() {
        return channelCache.getTotalCount();
    }

    @Override
    public List<ChannelInfo> getMyChannelList() {
        return channelCache.getMyChannels();
    }

    @Override
    public List<ChannelInfo> getOtherChannelList() {
        return channelCache.getOtherChannels();
    }

    @Override
    public List<MicUser> getCurrentChannelMicList() {
        return channelCache.getSortedMicUsers();
    }

    public List<MicUser> getCurrentChannelMicListForFreeMode() {
        return channelCache.getSortedMicUsers();
    }

    @Override
    public int getCurrentChannelMicListCount() {
        return channelCache.getMicUserCount();
    }

    /**
     * Returns a new ArrayList, so callers can change it without touching the cached list.
     */
    public List<GenericMember> getMutedChannelMember(int channelId) {
        return new ArrayList<GenericMember>(channelCache.getChannelList(channelId));
    }

    @Override
    public ChannelInfo getChannelInfo(int channelId) {
        return channelCache.getChannelInfo2(channelId);
    }

    /**
     * Compares the current channel's creator account with account. This needs a cached current
     * channel with a non-null creator account.
     */
    @Override
    public boolean isChannelCreator(String account) {
        ChannelInfo info = channelCache.getChannelInfo2(getCurrentChannelId());
        return info.getCreatorAccount().equals(account);
    }

    @Override
    public int getCurrentChannelId() {
        return channelCache.getCurrentChannelId();
    }

    @Override
    public int getCurrentAppId() {
        return ManagerProxy.getManager(ChannelService2.class).getCurrentAppId();
    }

    /**
     * Reads the type of the cached current channel; getChannelType and isGuildChannel both depend
     * on that entry.
     */
    @Override
    public int getChannelType() {
        return getCurrentChannelInfo().getChannelType();
    }

    private boolean isGuildChannel() {
        return getChannelType() == ChannelInfo.CHANNEL_TYPE_GUILD;
    }

    /**
     * Returns 0 when no current channel is cached.
     */
    @Override
    public int getCurrentChannelMemberCount() {
        ChannelInfo info = getCurrentChannelInfo();
        return info != null ? info.getMemberCount() : 0;
    }

    final ChannelInfo getCurrentChannelInfo() {
        return getChannelInfo(getCurrentChannelId());
    }

    final String getCurrentChannelAccount() {
        ChannelInfo info = getCurrentChannelInfo();
        return info != null ? info.getAccount() : "";
    }

    final String getCurrentChannelName() {
        ChannelInfo info = getCurrentChannelInfo();
        return info != null ? info.getChannelName() : "";
    }

    @Override
    public boolean isInChannel() {
        // The client counts as in a channel if either this manager's cache or ChannelService2
        // reports a channel id above 0. Because baseline is 0, a cleared local id alone does not
        // make this false.
        return getCurrentChannelId() > 0 ? true : ManagerProxy.getManager(ChannelService2.class).getCurrentChannelId() > 0;
    }

    /**
     * For guild channels, the chairman, a guild admin, or a member who owns or manages at least
     * one guild group has permission. For other channel types, only the current channel's creator
     * does.
     */
    @Override
    public boolean hasChannelPermission(String account) {
        boolean hasPermission = false;
        if (getChannelType() == ChannelInfo.CHANNEL_TYPE_GUILD) {
            GuildService guildService = ManagerProxy.getManager(GuildService.class);

            if (guildService.isChairman(account) || guildService.isGuildAdmin(account)) {
                hasPermission = true;
            } else {
                GuildMemberInfo guildMemberInfo = guildService.getGuildGroupOwnerOrAdmin(account);
                if (guildMemberInfo != null && ((guildMemberInfo.ownedGuildGroupList != null && guildMemberInfo.ownedGuildGroupList.size() > 0) ||
                        (guildMemberInfo.managedGuildGroupList != null && guildMemberInfo.managedGuildGroupList.size() > 0))) {
                    hasPermission = true;
                }
            }
        } else {
            hasPermission = isChannelCreator(account);
        }
        return hasPermission;
    }

    @Override
    public void enableMic(boolean enable) {
        VoiceRoomManager.getInstance().enableMic(enable);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        VoiceRoomManager.getInstance().enableSpeaker(enable);
    }

    /**
     * Membership is checked against the cached mic list only.
     */
    private boolean isUserOnMic(String account) {
        return channelCache.hasMicUser(account);
    }

    /**
     * In mic mode 1 the answer is whether your own account holds a mic slot. In other modes it is
     * the VoiceRoomManager mic state.
     */
    @Override
    public boolean isMicEnable() {
        if (getMicMode() == 1) {
            return isUserOnMic(getMyAccount());
        } else {
            return VoiceRoomManager.getInstance().isMicOn();
        }
    }

    @Override
    public boolean isSpeakerEnable() {
        return VoiceRoomManager.getInstance().isSpeakerOn();
    }

    @Override
    public void mute() {
        Log.i(className, "channel mute");
        VoiceRoomManager.getInstance().mute();
    }

    @Override
    public void recover() {
        Log.i(className, "channel recover");
        VoiceRoomManager.getInstance().recover();
    }

    @Override
    public boolean isMute() {
        return VoiceRoomManager.getInstance().isPaused();
    }

    /**
     * Only mutes; resume is the counterpart.
     */
    public void pause() {
        mute();
    }

    /**
     * With a room key held, the client re-enters through VoiceRoomManager. Without one, it joins
     * using the current channel id as the session, with play set to true.
     */
    @Override
    public void rejoinSDKRoom() {
        if (isInSDKRoom()) {
            if (!VoiceRoomManager.getInstance().reenterRoom()) {
            }
        } else {
            joinSDKRoom(getCurrentChannelId());
        }
    }

    @Override
    public boolean isInSDKRoom() {
        return VoiceRoomManager.getInstance().hasRoomKey();
    }

    /**
     * False for a channel that is not cached, and false when the user may change its password.
     * Otherwise the cached hasPassword decides.
     */
    public boolean isLockChannelRoom(int channelId) {
        if (channelCache.getChannelInfos().containsKey(channelId)) {
            ChannelInfo channelInfo = getChannelInfo(channelId);
            if (hasUpdateChannelPasswordPermission(channelInfo)) {
                return false;
            } else {
                return channelInfo.hasPassword;
            }
        }
        return false;
    }

    @Override
    public boolean hasUpdateChannelPasswordPermission(int channelId) {
        ChannelInfo channelInfo = getChannelInfo(channelId);
        return hasUpdateChannelPasswordPermission(channelInfo);
    }

    /**
     * A guild chairman always gets true, even when channelInfo is null. Otherwise a null channel
     * gives false, and a cached one needs both: you created it, and hasChannelPermission holds for
     * your account.
     */
    private boolean hasUpdateChannelPasswordPermission(ChannelInfo channelInfo) {
        boolean hasPermission = true;
        if (ManagerProxy.getManager(GuildService.class).getMyGuildRole() != GuildMemberInfo.GUILD_ROLE_CHAIRMAN) {
            if (channelInfo != null) {
                int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
                String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
                boolean isChairman = ManagerProxy.getManager(ChannelService.class).hasChannelPermission(myAccount);
                hasPermission = channelInfo.getCreatorUid() == myUid && isChairman;
            } else {
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    @Override
    public void resume() {
        VoiceRoomManager.getInstance().resume();
    }


    /**
     * Short form that always asks to play.
     */
    private void joinSDKRoom(int sessionId) {
        joinSDKRoom(sessionId, true);
    }

    /**
     * A sessionId of 0 means there is no room to join. The call returns without touching
     * VoiceRoomManager, so channels without a session never enter the SDK room.
     */
    final void joinSDKRoom(int sessionId, boolean play) {
        if (sessionId == 0) {
            Log.i(className, "not real join room for sessionId %d", sessionId);
            return;
        }

        // sdkRoomListener is installed with 2 before each joinRoom call, and leaveRoomSdk uses the
        // same 2.
        VoiceRoomManager.getInstance().setListener(sdkRoomListener, 2);
        VoiceRoomManager.getInstance().joinRoom(sessionId, play);
    }

    final void leaveRoomSdk() {
        // Removing the pending retry first stops a queued joinRoomRetryTask from running after the
        // room is left.
        removeCallbacksFromMainHandler(joinRoomRetryTask);
        VoiceRoomManager.getInstance().leaveRoom(2);
    }

    final MicUser getOnMicUser(String account) {
        return channelCache.getMicUser(account);
    }

    final void addOnMicUser(final MicUser user) {
        channelCache.putMicUser(user);
    }

    /**
     * A single task instance, so that removeCallbacksFromMainHandler can cancel the one queued
     * earlier.
     */
    private Runnable joinRoomRetryTask = new RejoinRoomTask(this);

    /**
     * Only acts while in a channel. A move from WIFI to MOBILE sends onDisconnectRoom instead of
     * retrying. Otherwise any pending retry is removed and one is posted, so at most one waits on
     * the main thread.
     */
    final void retryJoinSDKRoomIfNeed() {
        if (isInChannel()) {
            Log.i(className, "retryJoinSDKRoomIfNeed " + lastNetworkState + "; " + networkState);
            if (lastNetworkState == NetworkType.WIFI && networkState == NetworkType.MOBILE) {
                dispatchDisconnectRoomEvent();
            } else {
                removeCallbacksFromMainHandler(joinRoomRetryTask);
                postToMainThread(joinRoomRetryTask);
            }
        }
    }

    /**
     * Listener installed on VoiceRoomManager by joinSDKRoom.
     */
    AvRoomListener sdkRoomListener = new RoomEventHandler(this);

    /**
     * Each dispatch method below sends one EventCenter notification, naming the listener method as
     * a string. Renaming a listener method means updating the string here too.
     */
    final void dispatchChannelJoinEvent(int channelId, int code) {
        Log.i(className, "dispatchChannelJoinEvent %d %d", channelId, code);
        EventCenter.notifyClients(IChannelEvent.VoiceRoomSDKEvent.class, "onJoinRoom", channelId, code, 0);
    }

    private void dispatchLeftSDKRoomEvent(int channelId, int code) {
        EventCenter.notifyClients(IChannelEvent.VoiceRoomSDKEvent.class, "onLeftRoom", channelId, code);
    }

    private void dispatchDisconnectRoomEvent() {
        EventCenter.notifyClients(IChannelEvent.VoiceRoomSDKEvent.class, "onDisconnectRoom");
    }

    private void dispatchConnnectSuccessEvent() {
        EventCenter.notifyClients(IChannelEvent.VoiceRoomSDKEvent.class, "onConnectSuccess");
    }

    final void dispatchChannelPermissionChanged(boolean hasPermission) {
        EventCenter.notifyClients(IChannelEvent.class, "onChannelPermissionChanged", hasPermission);
    }

    private void dispatchChannelDismissEvent(int channelId) {
        EventCenter.notifyClients(IChannelEvent.class, "onDismissChannel", channelId);
    }

    private void dispatchJoinErrorChannelEvent(int channelId) {
        EventCenter.notifyClients(IChannelEvent.class, "onJoinErrorChannel", channelId);
    }

    final void dispatchChannelLeftEvent(int channelId) {
        EventCenter.notifyClients(IChannelEvent.class, "onLeftChannel", channelId);
    }

    final void dispatchUserBeginTalkingEvent(MicUser userInfo) {
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onUserBeginTalking", userInfo);
    }

    final void dispatchUserEndTalkingEvent(MicUser userInfo) {
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onUserEndTalking", userInfo);
    }

    final void dispatchUserGetMicEvent(MicUser userInfo) {
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onGetMic", userInfo);
    }

    final void dispatchUserReleaseMicEvent(MicUser userInfo) {
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onReleaseMic", userInfo);
    }

    final void dispatchUserCountChangeEvent(int channelId, int count) {
        EventCenter.notifyClients(IChannelEvent.UserEvent.class, "onUserCountChanged", channelId, count);
    }

    final void dispatchKickChannelEvent(int channelId) {
        Log.i(className, "notify kick channel " + channelId);
        EventCenter.notifyClients(IChannelEvent.class, "onKickChannel", channelId);
    }

    final void dispatchKickMicEvent(MicUser userInfo) {
        Log.i(className, "notify kick mic " + userInfo.getAccount());
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onKickMic", userInfo);
    }

    final void dispatchLockMicEvent() {
        Log.i(className, "notify lock mic ");
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onLockMic");
    }

    final void dispatchUnlockMicEvent() {
        Log.i(className, "notify unlock mic ");
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onUnlockMic");
    }

    private void dispatchDeviceNotSupportEvent(String text) {
        EventCenter.notifyClients(IChannelEvent.DeviceEvent.class, "onDeviceNotSupport", text);
    }

    /**
     * Clears local state only: the room is not left and no event is sent.
     */
    @Override
    public void onForceQuit(int appId, int channelId) {
        clearCurrentChannelCache();
    }

    /**
     * The main entry is updated and put back only when it is cached under the same id. The
     * featured copy is passed on as is, and updateChannelInfo skips a null.
     */
    final void updateChannelInfoCache(int channelId, ChannelConfig config, ChannelMessage message) {
        ChannelInfo info = getChannelInfo(channelId);
        if (info != null && info.channelId == channelId) {
            updateChannelInfo(info, config, message);
            channelCache.putChannel(info);
        }

        info = channelCache.getFeaturedChannel(channelId);
        updateChannelInfo(info, config, message);
    }

    /**
     * sub_type 1 renames, 2 sets hasPassword from curr_has_password == 1, and 3 changes the mic
     * mode. A null info or config, or any other sub_type, changes nothing.
     */
    private void updateChannelInfo(ChannelInfo info, ChannelConfig config, ChannelMessage message) {
        if (info != null && config != null) {
            switch (config.sub_type) {
                case 1:
                    info.setChannelName(config.channel_name);
                    break;
                case 2:
                    info.hasPassword = config.curr_has_password == 1;
                    break;
                case 3:
                    info.micMode = config.current_mic_mode;
                    channelCache.setMyRole(info.micMode);

                    // When someone else switches the channel to mode 1, your free-mode mic is
                    // released and the cached mic list is replaced by the sender alone.
                    if (message.uid != getMyUid() && config.current_mic_mode == 1) {
                        releaseChannelMicForFreeMode();
                        channelCache.clearMicUsers();
                        addOnMicUser(new MicUser(message.uid, message.account, message.nickname));
                    }

                    // For sub_type 3, config.desc becomes the message extra, and the message is
                    // sent to listeners and then stored in the channel's history.
                    message.extra = config.desc;
                    dispatchChannelMessage(message.channelId, message);
                    channelCache.addChannelMessage(message.channelId, message);
                    break;
            }
        }
    }

    final void dispatchChannelMessage(int channelId, ChannelMessage message) {
        EventCenter.notifyClients(IChannelEvent.MessageEvent.class, "onChannelMessage", channelId, message);
    }

    final void notifyChannelConfigChannel(final int channelId) {
        EventCenter.notifyClients(IChannelEvent.ConfigChangeEvent.class, "onConfigChange", channelId);
    }

    /**
     * Sends a notification of type 12, with the title and text chosen by whether the current
     * channel is a guild channel. shouldShowDot is passed through.
     */
    final void dispatchChannelRoomStartNotification(final String account, final String senderName, final boolean shouldShowDot) {
        if (getChannelType() == ChannelInfo.CHANNEL_TYPE_GUILD) {
            EventCenter.notifyClients(INotificationEvent.class, "onNotification", account, 12, 1, "公会开黑语音开始了", senderName, "我正在公会开黑语音中", true, shouldShowDot, false);
        } else {
            EventCenter.notifyClients(INotificationEvent.class, "onNotification", account, 12, 1, "个人开黑语音开始了", senderName, "我正在个人开黑语音中", true, shouldShowDot, false);
        }
    }

    /**
     * Type 13 notification for a lost connection. Guild or personal text is chosen the same way,
     * and the dot flag is always true.
     */
    final void dispatchChannelDisconnectNotification(final String accountTo, final String senderName) {
        if (getChannelType() == ChannelInfo.CHANNEL_TYPE_GUILD) {
            EventCenter.notifyClients(INotificationEvent.class, "onNotification", accountTo, 13, 1, "公会开黑语音已断线", senderName, "公会开黑语音已断线", true, true, false);
        } else {
            EventCenter.notifyClients(INotificationEvent.class, "onNotification", accountTo, 13, 1, "个人开黑语音已断线", senderName, "个人开黑语音已断线", true, true, false);
        }
    }

    /**
     * Removes only type 12 notifications; type 13 disconnect notices are left.
     */
    final void removeChannelRoomNotification() {
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveNotificationByType", 12);
    }
}
