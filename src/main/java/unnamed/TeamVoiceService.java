/*
 * Contract of the team-voice service that the call-in dialog and room code use. It covers room
 * membership, creating, joining and quitting rooms, and audio controls such as volume, speaker,
 * mic and mute. It stores call-in messages that the dialog reads, marks read and deletes by group
 * id, and it receives incoming call-in, call-in end, team-voice and 1v1 session messages. It also
 * tracks per-contact call-in cool-downs.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface TeamVoiceService extends ServiceBase {
	void pause();

	void resume();

	void recover();

	boolean isInRoom(String id);

	void reGetInRoom();

	boolean isInRoom();

	TeamVoiceMember getMyCurrentSession();

	int getTeamVoiceCurrentVolume();

	int getTeamVoiceMaxVolume();

	void setTeamVoiceVolume(int volume, boolean playSound, boolean addOffset);

	void enableSpeaker(boolean enable);

	void enableMic(boolean enable);

	boolean isMicEnable();

	void onReceiveCallInMsg(List<ChatMessage> messageList);

	void onReceiveCallInEndMsg(List<ChatMessage> messageList);

	void onSendCallInMsgFailed(String id, int errorCode, String errorMessage);

	/**
	 * The dialog passes GroupMemberInfo2.getPinyin() values as gid.
	 */
	void markCallInMsgRead(String gid);

	void markAllCallInMsgRead();

	void deleteCallInMsg(String gid);

	/**
	 * The dialog's close button calls this before dismissing.
	 */
	void deleteAllCallInMsg();

	List<GroupMemberInfo2> getCallInMsgList();

	int getCallInCount();

	boolean hasUnreadCallInMsg();

	void acceptCallIn(String sessionId);

	int getRoomSessionId(String id);

	int getRoomUserCount(String id);

	List<RoomMemberInfo> getUserList();

	TeamVoiceSession getSessionInfo(String id);

	boolean isContactHasTeamVoice(String uid);

	long getContactCallInCoolDownRemainingTime(String uid);

	void updateCallInCoolDown(String uid, int seconds);

	void createRoom(String groupId, ResultCallback callback);

	void joinRoom(String id, int role, ResultCallback callback);

	void quitRoom();

	void quitRoom(ResultCallback callback);

	void mute();

	boolean isInOtherRoom(String roomId);

	boolean isMute();

	String getCalledUserNameList(String gid);

	void onReceiveTeamVoiceMsg(Set<String> gidSet);

	void onReceive1v1SessionCreateMsg(Collection<VersionedKeyIndex> collection);

	void onReceive1v1SessionCloseMsg(Collection<VersionedKey> collection);
}
