package com.rennonix.ga.service.av;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.RoomMemberInfo;

/**
 * Callbacks for one team voice room; each nested interface below extends IEventHandler on its own,
 * so it can be implemented without these.
 */
public interface ITeamVoiceEvent extends IEventHandler {

    /**
     * 加入语音房间结果
     * @param result 加入结果
     * @param channelId
     */
    void onJoinResult(int result, int channelId);

    /**
     * 对端用户状态变更
     * @param users 房间内全部用户（自己排在最前）
     * @param newUsers 新加入用户
     * @param leftUsers 离开的用户
     */
    void onUserUpdate(List<RoomMemberInfo> users, List<RoomMemberInfo> newUsers, List<RoomMemberInfo> leftUsers);

    /**
     * 对端用户开始说话
     * @param member
     */
    void onOtherBeginTalking(RoomMemberInfo member);

    /**
     * 对端用户停止说话
     * @param member
     */
    void onOtherEndTalking(RoomMemberInfo member);

    /**
     * 本侧用户开始说话
     */
    void onSelfBeginTalking();

    /**
     * 本侧用户停止说话
     */
    void onSelfEndTalking();

    /**
     * 音频设备错误
     * @param errCode 错误代码
     * @param errDesc 错误描述信息
     */
    void onError(int errCode, String errDesc);

    /**
     * 对端主动挂断
     */
    void onDisconnect();

    /**
     * 离开房间成功
     */
    void onLeaveRoom();

    /**
     * Status change and session user count change are grouped apart from the room callbacks, so a
     * listener needs only this pair.
     */
    interface TeamVoiceStatusChangeEvent extends IEventHandler
    {
        void onTeamVoiceStatusChange();

        void onSessionUserCountChange(String account);
    }

    interface CallInEvent extends IEventHandler
    {
        void onCallInMsg();

        void onSomeCallInEnd();

        void onNoMoreUnreadCallInMsg();
    }

    interface CallInSentEvent extends IEventHandler
    {
        void onCallInSentFailed(String sessionId, int resCode, String resMsg);
    }

    interface CallInCoolDownEvent extends IEventHandler
    {
        void onCallInCoolDownRemainingTimeUpdate(String sessionId);
    }
}
