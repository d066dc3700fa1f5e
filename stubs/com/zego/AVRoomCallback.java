/*
 * Stand-in for com.zego.AVRoomCallback of the Zego voice SDK, which no public registry serves.
 * The SDK calls these on room events; each does nothing unless overridden.
 */
package com.zego;

public class AVRoomCallback {

    public void OnDisconnected(int error) {
    }

    public void OnGetInResult(int result, int roomKey) {
    }

    public void OnError(int error, String message) {
    }

    public void OnOthersBeginTalking(RoomUser user) {
    }

    public void OnOthersEndTalking(RoomUser user) {
    }

    public void OnReceiveBroadcastTextMsg(TextMsg msg) {
    }

    public void OnReceiveCustomBroadcastMsg(CustomMsg msg) {
    }

    public void OnRoomUserUpdateAll(RoomUser[] users) {
    }

    public void OnRoomUsersUpdate(RoomUser[] addUsers, RoomUser[] removeUsers) {
    }

    public void OnSelfBeginTalking() {
    }

    public void OnSelfEndTalking() {
    }

    public void OnSendBroadcastTextMsgResult(int error, String msg, long msgSeq) {
    }
}
