package com.rennonix.ga.service.channel;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.MicUser;
import unnamed.ChannelMessage;

/**
 * Covers the ways a user leaves or fails to join a channel; each nested group below is a separate
 * handler type.
 */
public interface IChannelEvent extends IEventHandler {

    /**
     * 被踢出频道
     * @param channelId
     */
    void onKickChannel(int channelId);

    /**
     * 主动离开频道
     * @param channelId
     */
    void onLeftChannel(int channelId);

    /**
     * 登录频道出错
     * @param channelId
     */
    void onJoinErrorChannel(int channelId);

    /**
     * 解散频道
     * @param channelId
     */
    void onDismissChannel(int channelId);

    /**
     * 权限变更
     * @param isValid true: 管理员  false: 取消管理员权限
     */
    void onChannelPermissionChanged(boolean isValid);


    interface VoiceRoomSDKEvent extends IEventHandler {

        void onJoinRoom(int result, int reason, int cid);

        void onLeftRoom(int result, int cid);

        void onConnectSuccess();

        void onDisconnectRoom();
    }

    interface UserEvent extends IEventHandler {

        void onUserCountChanged(int cid, int count);
    }

    /**
     * Lock and unlock carry no arguments, while the other mic callbacks pass the affected
     * MicUser.
     */
    interface MicEvent extends IEventHandler {

        void onLockMic();

        void onUnlockMic();

        void onGetMic(MicUser local);

        void onReleaseMic(MicUser local);

        void onKickMic(MicUser local);

        void onUserBeginTalking(MicUser user);

        void onUserEndTalking(MicUser user);
    }

    interface DeviceEvent extends IEventHandler {

        void onDeviceNotSupport(String errorMessage);
    }

    interface MessageEvent extends IEventHandler {

        void onChannelMessage(int channelId, ChannelMessage msg);
    }

    interface ConfigChangeEvent extends IEventHandler {

        void onConfigChange(int code);
    }

}
