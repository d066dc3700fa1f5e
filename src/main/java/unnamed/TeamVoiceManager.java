/*
 * Keeps this side's view of team voice sessions, both group rooms and one-to-one calls, and drives
 * the voice room SDK through the VoiceRoomManager singleton. Sync batches for command 201 rebuild
 * the group session map and decide whether to auto-join the session the server reports or tell the
 * server to quit it. Responses to create, join and quit requests set currentSession and then join
 * or leave the SDK room. One-to-one session records and a quit flag are kept in two preference
 * files so they survive restarts, and firstSyncDone hides person sessions until the first sync has
 * landed. Incoming call-in requests are queued with cooldowns and shown by dialog or event, and
 * state changes are broadcast through EventCenter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.SystemHelper;
import com.rennonix.ga.model.group.GroupMemberInfo;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.av.ITeamVoiceEvent;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.util.GenericContactEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class TeamVoiceManager extends BaseManager implements TeamVoiceService {
    final static String LOG_TAG = TeamVoiceManager.class.getSimpleName();

    /**
     * Application context used for the audio service, SoundPool loading, the call-in dialog,
     * statistics and starting the chat screen.
     */
    Context context;

    /**
     * 自己当前所在的session
     */
    private TeamVoiceMember currentSession;

    /**
     * 1v1语音聊天：对方的account
     */
    private String last1v1Account;

    /**
     * 群语音保活线程体
     */
    private KeepAliveThread keepAliveHeart;

    /**
     * 未接来电
     */
    private LinkedHashMap<String, GroupMemberInfo2> unreadCallIns;

    /**
     * 来电请求(account:来电)
     */
    Map<String, GroupMemberInfo2> callInMsgs;

    /**
     * 来电请求冷却时间
     */
    private Map<String, Long> callInCoolDowns;

    /**
     * 来电 弹窗
     */
    CallInDialog2 callInDialog;

    /**
     * 语音群聊session信息
     * Group_acc : session信息
     */
    final Map<String /* Group_acc */, TeamVoiceSession> tempGroupSessions;

    /**
     * 语音1v1session信息
     * personAccount : session信息
     */
    Map<String /* personAccount */, TeamVoiceSession> personSessions;

    /**
     * 记录SDK上次通知的在房间内的用户列表信息
     */
    Map<String, RoomMemberInfo> roomUsers;

    /**
     * 首次同步完成
     */
    boolean firstSyncDone;

    /**
     * Obtained in init, not in the constructor, so the three volume methods that read and write
     * STREAM_VOICE_CALL through it can only work after init has run.
     */
    private AudioManager audioManager;

    /**
     * Room callback built around this manager; joinRoomSdk registers it again before every join so
     * SDK callbacks reach this instance.
     */
    private AvRoomListener voiceJoinListener = new TeamVoiceRoomCallback2(this);       /* 房间接口的回调监听器 */

    /**
     * Id of the loaded start sound; -1 means nothing is loaded yet, which sends playSound into its
     * load branch. playSound only reads this value and does not assign it.
     */
    int soundId = -1;
    /**
     * Held weakly, so the pool can be collected; when that happens playSound builds and loads a
     * new one. uninit releases the pool only if it is still reachable.
     */
    private WeakReference<SoundPool> soundPoolRef;

    /**
     * Registered with EventCenter in init, using this manager as the source, and dropped in uninit
     * through removeSource(this).
     */
    private GenericContactEvent.ContactChange contactChangeListener = new ContactRemoveListener(this);

    /**
     * Preference file with one record per one-to-one session, keyed by the other party's account,
     * each value in the account|sessionId|createTime form.
     */
    private final static String SESSION_SP = "session";
    /**
     * Separate preference file for the quit flag and the last one-to-one record.
     * restoreSession1v1Info casts every SESSION_SP value to String, so these entries are kept out
     * of that file.
     */
    private final static String SESSION_FLAG_SP = "session_flag";
    /**
     * Key of the boolean quit flag; hasQuitFlag reads it with a default of true, so a user who has
     * never created or joined a room counts as having quit.
     */
    private final static String SESSION_FLAG_QUIT = "q_flag";                /* quit */
    /**
     * Key of the last one-to-one session record, written by saveLast1v1SessionFlag and read back
     * on the first sync.
     */
    private final static String SESSION_FLAG_1V1 = "last_1v1";

    /**
     * Follows the same life cycle as contactChangeListener: added in init and removed with the
     * rest of this source's handlers in uninit.
     */
    private INetworkEvent.NetworkStateChangeEvent networkStateListener = new NetworkStateListener2(this);

    public TeamVoiceManager(Context context) {
        this.context = context;

        // Unread call-ins keep their arrival order. They are a subset of callInMsgs, added only
        // when a request is neither auto-accepted nor hidden for that sender.
        unreadCallIns = new LinkedHashMap<>();
        // A ConcurrentSkipListMap keeps pending requests sorted by account key, and
        // getCallInMsgList reverses that order.
        callInMsgs = new ConcurrentSkipListMap<>();
        callInCoolDowns = new HashMap<>();
        // Group sessions are keyed by temp group account and person sessions by the other party's
        // account. Both are ConcurrentHashMaps, which reject null keys and null values.
        tempGroupSessions = new ConcurrentHashMap<>();
        personSessions = new ConcurrentHashMap<>();
        // Room users as last reported through the SDK callback; getSortedUserList puts the own
        // entry first when building lists from it.
        roomUsers = new LinkedHashMap<>();
        // Stays false until the first 201 sync batch has been handled. Until then, person-session
        // queries return nothing.
        firstSyncDone = false;
        // Every SDK call in this class goes through this shared singleton, so it is initialised as
        // soon as the manager is constructed.
        VoiceRoomManager.getInstance().init(context);       /* 房间管理类 */
    }

    /**
     * @see BaseManager
     */
    @Override
    public void init() {
        super.init();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A new KeepAliveThread is created on each init and started at once; uninit stops it
        // through stopKeepAliveHeart.
        keepAliveHeart = new KeepAliveThread(this);
        startKeepAliveHeart();
        // Loads the persisted one-to-one sessions into personSessions before any sync arrives.
        // getSessionInfo and isContactHasTeamVoice still hide them until firstSyncDone.
        restoreSession1v1Info(personSessions);
        // Both handlers use this manager as their source, so the single removeSource(this) in
        // uninit drops them together.
        EventCenter.addHandlerWithSource(this, contactChangeListener);
        EventCenter.addHandlerWithSource(this, networkStateListener);
    }

    /**
     * @see BaseManager
     */
    @Override
    public void uninit() {
        super.uninit();
        // Leaves the SDK room only. No quit request goes to the server, and the quit flag is left
        // as it is.
        leaveRoomSdk();
        stopKeepAliveHeart();
        unreadCallIns.clear();
        EventCenter.removeSource(this);
        // The pool may already have been collected, so release is called only when the weak
        // reference still resolves.
        if (soundPoolRef != null && soundPoolRef.get() != null) {
            soundPoolRef.get().release();
        }
    }

    /**
     * @see BaseManager
     */
    @Override
    public void onMemoryLow() {

    }

    /**
     * @see BaseManager
     */
    @Override
    protected Integer[] syncCmd() {
        // The one sync command this manager takes; onSyncMessage acts only when cmd equals this
        // value.
        return new Integer[] { 201 };
    }

    /**
     * @see BaseManager
     */
    @Override
    protected Integer[] responseCmd() {
        // Response commands routed to onResp; 253 has no case there and falls into default.
        return new Integer[] { 250, 254, 251, 252, 253, 7, 255 };
    }

    /**
     * @see BaseManager
     */
    @Override
    protected void onSync(int cmd, List<SyncItem> data) {
        Log.d(LOG_TAG, "onSync");
        // onSync and onSyncingBack both go to onSyncMessage and differ only in the isSync
        // argument.
        onSyncMessage(cmd, data, true);
    }

    /**
     * @see BaseManager
     */
    @Override
    protected void onSyncingBack(int cmd, List<SyncItem> data) {
        onSyncMessage(cmd, data, false);
    }

    /**
     * @see BaseManager
     */
    @Override
    protected void onResp(int cmd, byte[] ext, final byte[] data, final ResultCallback callback) {
        // Each handler gets the caller's callback and reports errors through it. Command 7 is only
        // logged.
        switch (cmd) {
            case 250:                                               /* 创建群语音 */
                onCreateRoomImpl(data, callback);
                break;
            case 254:
                onCreateRoom1v1Impl(data, callback);                /* 创建1v1语音聊天 */
                break;
            case 251:
                onJoinRoomImpl(data, callback);                     /* 加入语音房间 */
                break;
            case 252:
                onQuitRoomImpl(data, callback);                     /* 退出语音房间 */
                break;
            case 255:
                onSessionCallUpImpl(data, callback);
                break;
            case 7:
                Log.d(LOG_TAG, "keep alive response");
                break;
            default:
                break;
        }
    }

    /**
     * 处理session同步消息
     *
     * @param cmd
     * @param data
     * @param isSync
     */
    private void onSyncMessage(int cmd, List<SyncItem> data, boolean isSync) {
        // Each item is handled as a full snapshot, and handleGroupSessionSync clears the group map
        // for every item. With several items in one batch, the last item decides the group map.
        if (201 == cmd) {
            Log.d(LOG_TAG, "onSync session");
            for (SyncItem item : data) {
                try {
                    SessionSyncMsg msg = SessionSyncMsg.parseFrom(item.data);
                    handleGroupSessionSync(msg.groupSessions);
                    handleMyCurrentSessionSync(msg.mySession);
                } catch (InvalidProtocolBufferNanoException e) {
                    // A malformed item is logged and skipped; the items after it are still
                    // processed.
                    Log.e(LOG_TAG, e);
                }
            }

            if (!firstSyncDone) {
                // 首次同步时，若上次的1v1 session仍保存在本地，则恢复它
                Log.i(LOG_TAG, "first sync arrived");
                // This call has to come before the lookup on the next line: on success it sets
                // last1v1Account, which that lookup uses as its SESSION_SP key. A null result
                // short-circuits the check.
                TeamVoiceSession session = getLast1v1SessionFlag();
                // The last record is put back only if SESSION_SP still holds an entry for that
                // account. onReceive1v1SessionCloseMsg removes that entry when the session closes.
                if (session != null && ResourceHelper.getPreferencesProxy(SESSION_SP).getString(last1v1Account, null) != null) {
                    personSessions.put(last1v1Account, session);
                }
            }
            // Set after the first 201 batch even if every item failed to parse. From then on,
            // person sessions become visible to getSessionInfo and isContactHasTeamVoice.
            firstSyncDone = true;
        }
        // Runs for any cmd that reaches this method, not only 201.
        notifyTeamVoiceStatusChange();
    }

    /**
     * 更新群语音内存中的session
     *
     * @param groupSession
     */
    private void handleGroupSessionSync(GroupSessionProto[] groupSession) {
        Log.d(LOG_TAG, "handleGroupSessionSync");
        // Full replace: groups missing from this sync disappear, and a null array leaves the map
        // empty.
        tempGroupSessions.clear();                  /* 清空 */
        if (groupSession != null) {
            for (GroupSessionProto innerSession : groupSession) {
                if (innerSession.members != null) {
                    // Every member overwrites the entry for the same group account, so the stored
                    // session is the one built from the last member in the array.
                    for (SessionMemberProto sessionMemberProto : innerSession.members) {
                        String groupAcc = AccountUtils.toTempGroupAccount(innerSession.groupId);
                        TeamVoiceSession groupSessionInfo = new TeamVoiceSession(groupAcc, sessionMemberProto);
                        tempGroupSessions.put(groupAcc, groupSessionInfo);
                    }
                }
            }
        }
        Log.d(LOG_TAG, "session size = " + tempGroupSessions.size());
    }

    /**
     * 更新自己的session信息
     *
     * @param mySession
     */
    private void handleMyCurrentSessionSync(MySessionProto mySession) {
        if (mySession != null) {
            Log.d(LOG_TAG, "my Current session sync session id = %d", mySession.meta.sessionId);
        }

        // Auto-join applies only when the server reports a session with a non-zero id for this
        // user.
        boolean needAutoLogin = (mySession != null && mySession.meta.sessionId != 0);
        if (needAutoLogin) {
            // The quit flag defaults to true, so until createRoom or joinRoom clears it, a
            // reported session is quit rather than joined.
            if (!hasQuitFlag() && !isDeviceNotSupport()) {
                Log.i(LOG_TAG, "auto join session %d", mySession.meta.sessionId);
                // A new member object is built the first time; after that the existing one is
                // updated in place, so callers holding the object from getMyCurrentSession see the
                // new data.
                if (currentSession == null) {
                    currentSession = new TeamVoiceMember(mySession);
                    Log.i(LOG_TAG, "create local session");
                } else {
                    Log.i(LOG_TAG, "update local session");
                    currentSession.update(mySession);
                }
                // Rejoins only when the SDK is out of a room or in a different room key. Example:
                // joined key 15 and a sync reporting 15 does nothing; a sync reporting 16 calls
                // joinRoomSdk(16).
                if (!VoiceRoomManager.getInstance().isRoomJoined() || VoiceRoomManager.getInstance().getRoomKey() != mySession.meta.sessionId) {
                    Log.i(LOG_TAG, "auto join session exec");
                    joinRoomSdk(mySession.meta.sessionId);
                }
            } else {
                /* 已主动退出或设备不支持，通知服务器退出该session */
                String account;
                // level picks the account form. 0 builds a temp group account from mode. 1 picks
                // the other party from labels and drops the last one-to-one record if it names
                // that party. Any other level sends an empty account.
                if (mySession.level == 0) {
                    account = AccountUtils.toTempGroupAccount(mySession.mode);
                } else if (mySession.level == 1) {
                    account = TeamVoiceUtils.pickOtherAccount(mySession.labels);
                    TeamVoiceSession session = getLast1v1SessionFlag();
                    if (session != null && session.getTargetAccount().equals(account)) {
                        cleanLast1v1SessionFlag();
                    }
                } else {
                    account = "";
                }
                // The id here is non-zero; sendQuitRoomRequest still sends only when it is
                // positive.
                sendQuitRoomRequest(account, mySession.meta.sessionId, null);
            }
        } else {
            // With no session on the server, the SDK room is always left. Local state is cleared,
            // and listeners told, only if this side still thought it was in a room.
            leaveRoomSdk();
            if (isInRoom()) {
                doQuitClean();
                notifyOnLeaveRoom();
            }
        }
    }

    /**
     * 启动保持心跳
     */
    private void startKeepAliveHeart() {
        keepAliveHeart.start();
    }

    /**
     * 停止保持心跳
     */
    private void stopKeepAliveHeart() {
        // Called from uninit after the SDK room has been left.
        keepAliveHeart.stopKeepAlive();
    }

    /**
     * 调用SDK加入房间
     *
     * @param streamID
     */
    private void joinRoomSdk(final int streamID) {
        // The listener is registered with the value 1 before each join, the same value
        // leaveRoomSdk passes to leaveRoom; false is passed as the join's second argument.
        VoiceRoomManager.getInstance().setListener(voiceJoinListener, 1);
        VoiceRoomManager.getInstance().joinRoom(streamID, false);
    }

    /**
     * 调用SDK离开房间
     */
    private void leaveRoomSdk() {
        // Touches neither local state nor the server; callers pair it with doQuitClean or
        // sendQuitRoomRequest where needed.
        VoiceRoomManager.getInstance().leaveRoom(1);
    }

    /**
     * 获取当前会话账号
     *
     * @return 用户账号
     */
    final String getCurrentSessionAccount() {
        // Returns an empty string, not null, when there is no session, so callers can call equals
        // or equalsIgnoreCase on the result.
        return currentSession == null ? "" : currentSession.getTargetAccount();
    }

    /**
     * 获取当前会话流ID
     *
     * @return 讨论组流ID
     */
    final int getCurrentSessionId() {
        // 0 stands for no session; isInRoom treats any id above 0 as being in a room.
        return currentSession == null ? 0 : currentSession.getSessionId();
    }

    /**
     * 获取当前会话Type
     *
     * @return
     */
    private int getCurrentSessionType() {
        // Returns 0 when there is no session. 0 is also the type given to group members in
        // onCreateRoomImpl, so a 0 result does not tell those two cases apart.
        return currentSession == null ? 0 : currentSession.getType();
    }

    /**
     * String.split takes a regular expression, so the bar is escaped here; the plain form below is
     * used when writing records.
     */
    private final static String STRING_FORMAT_SPLITTER = "\\|";        /* 竖线分割 */
    private final static String STRING_FORMAT_SPLITTER_SAVE = "|";          /* 竖线分割 */
    /**
     * Minimum number of fields a stored record must split into; any fields after the third are
     * ignored.
     */
    private final static int STRING_FORMAT_FIELD_COUNTER = 3;         /* 字符串分3段 */

    /**
     * 组装字符串存储格式
     *
     * @param session
     * @return session格式化的字符串形式
     */
    private String getSession1v1InfoStringFormat(TeamVoiceSession session) {
        // Example: account x, session 12, created 34 gives "x|12|34". A null session gives an
        // empty string.
        return (session == null) ? "" :(session.getTargetAccount()
                + STRING_FORMAT_SPLITTER_SAVE + session.getSessionId()
                + STRING_FORMAT_SPLITTER_SAVE + session.getCreateTime());
    }

    /**
     * 根据账号、会话ID、创建时间构造Session Info Struct
     *
     * @param stringFormat
     * @return TeamVoiceSession  1v1恢复
     */
    private TeamVoiceSession parseSessionFromSessionStringFormat(String stringFormat) {
        TeamVoiceSession session = null;

        // Null and empty input both give a null session.
        if (stringFormat == null || stringFormat.length() == 0) {
            //So far, No record
        } else {
            String[] ary = stringFormat.split(STRING_FORMAT_SPLITTER);
            // Example: "x|12" splits into two fields, which is below the count, so null is
            // returned.
            if (ary.length < STRING_FORMAT_FIELD_COUNTER) {
                //Error count of fields
            } else {
                // A non-numeric id or time makes Integer.parseInt throw NumberFormatException,
                // which this method does not catch.
                session = new TeamVoiceSession(ary[0], Integer.parseInt(ary[1]), Integer.parseInt(ary[2]));
            }
        }
        return session;
    }

    /**
     * 从本地存储恢复1v1会话信息
     */
    private void restoreSession1v1Info(Map<String /* account */, TeamVoiceSession /* Info */> infoMap) {
        if (infoMap == null) {
            Log.e(LOG_TAG, "infoMap is null");
            return;
        }
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_SP);
        if (proxy == null) {
            Log.e(LOG_TAG, "proxy is null");
            return;
        }
        // Every value is cast to String and parsed, and each result is stored under its preference
        // key, which is the other party's account.
        Map<String, ?> all = proxy.getAll();
        if (all != null) {
            for (Map.Entry<String, ?> e : all.entrySet()) {
                TeamVoiceSession session = parseSessionFromSessionStringFormat((String) e.getValue());
                infoMap.put(e.getKey(), session);
            }
        }
    }

    /**
     * Clears local room state only; leaving the SDK and telling the server are left to the caller,
     * and the session maps are kept.
     */
    final void doQuitClean() {
        currentSession = null;
        roomUsers.clear();
    }

    /* 在roomuser中移除自己 */
    final void removeMyselfFromRoomUser() {
        // Has to run while currentSession is still set, because the account comes from it.
        // quitRoom and joinRoom call it before the session is cleared or replaced.
        String account = getCurrentSessionAccount();
        if (AccountUtils.isTempGroupAccount(account)) {
            TeamVoiceSession session = tempGroupSessions.get(account);
            if (session != null) {
                // Group membership is keyed by this user's own account, taken from AccountService.
                boolean removed = session.getMembers().remove(ManagerProxy.getManager(AccountService.class).getMyAccount());
                Log.d(LOG_TAG, "removed == %b", removed);
                if (removed && session.getMemberCount() == 0) {       /* 移除自己之后人数为0，那移除整个群语音 */
                    tempGroupSessions.remove(account);
                }
            }
        } else if (AccountUtils.isPersonAccount(account)) {
            // For a one-to-one call the room user map stands in for membership; once nobody is
            // left in it, the person session is dropped.
            roomUsers.remove(ManagerProxy.getManager(AccountService.class).getMyAccount());
            if (roomUsers == null || roomUsers.isEmpty()) {
                personSessions.remove(account);
            }
        }
    }

    /**
     * Set on an explicit quit. While it is set, handleMyCurrentSessionSync quits sessions the
     * server reports instead of auto-joining them.
     */
    final void markQuitFlag() {
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_FLAG_SP);
        proxy.putBoolean(SESSION_FLAG_QUIT, true);
    }

    /**
     * Cleared by createRoom and joinRoom only after their request has been sent.
     */
    private void cleanQuitFlag() {
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_FLAG_SP);
        proxy.putBoolean(SESSION_FLAG_QUIT, false);
    }

    /**
     * The default of true makes a missing value count as having quit.
     */
    private boolean hasQuitFlag() {
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_FLAG_SP);
        return proxy.getBoolean(SESSION_FLAG_QUIT, true);
    }

    /**
     * @param session 持久化上次最后一个正在进行的1v1session
     */
    private void saveLast1v1SessionFlag(final TeamVoiceSession session) {
        // A null session is ignored. Otherwise last1v1Account is updated in memory so it matches
        // the stored record.
        if (session != null) {
            last1v1Account = session.getTargetAccount();
            String stringFormat = getSession1v1InfoStringFormat(session);
            ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_FLAG_SP);
            proxy.putString(SESSION_FLAG_1V1, stringFormat);
        }
    }

    /**
     * Clears both the in-memory account and the stored record; group create and join call it
     * because only one session is current at a time.
     */
    final void cleanLast1v1SessionFlag() {
        last1v1Account = null;
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_FLAG_SP);
        proxy.remove(SESSION_FLAG_1V1);
    }

    /**
     * @return 读取上次最后一个正在进行的1v1session
     */
    private TeamVoiceSession getLast1v1SessionFlag() {
        // Returns null when no record exists or it has too few fields. On success it also sets
        // last1v1Account, which onSyncMessage relies on.
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_FLAG_SP);
        String stringFormat = proxy.getString(SESSION_FLAG_1V1, null);
        TeamVoiceSession session = parseSessionFromSessionStringFormat(stringFormat);
        if (session != null) {
            last1v1Account = session.getTargetAccount();
        }
        return session;
    }

    /**
     * Removes only the SESSION_SP record; callers drop the personSessions entry themselves.
     */
    private void removeRestored1v1Session(String account) {
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_SP);
        proxy.remove(account);
    }

    private void onCreateRoomImpl(byte[] data, ResultCallback callback) {
        TaggedCount info = this.<TaggedCount>parseRespData(TaggedCount.class, data, callback);       /* 解析data */
        if (info != null) {
            // info.size carries the session id and info.kind the group id, as used below.
            Log.d(LOG_TAG, "onCreateRoomImpl session id = %d", info.size);
            // A non-zero code or a non-positive id goes to the callback. The success path does not
            // call the callback here.
            if (info.info.code != 0 || info.size <= 0) {                                               /* 有错，回调 */
                callback.onResult(info.info.code, info.info.message);
            } else if (getCurrentSessionId() != info.size) {
                playSound();
                String groupAcc = AccountUtils.toTempGroupAccount(info.kind);                      /* 网络协议中groupID转为组accountID */
                // currentSession is set first, then the group entry (create time 0) is stored, the
                // one-to-one record is cleared, and finally the SDK room is joined.
                currentSession = new TeamVoiceMember(groupAcc, info.size, 0);
                tempGroupSessions.put(groupAcc, new TeamVoiceSession(groupAcc, info.size, 0));
                cleanLast1v1SessionFlag();                                                          /* 加群语音，把1v1的记录擦除 */
                joinRoomSdk(info.size);                                                             /* 加入SDK */
            }
        }
    }

    /**
     * 创建1v1语音聊天的回包，记录1v1 session信息
     *
     * @param data
     */
    private void onCreateRoom1v1Impl(byte[] data, ResultCallback callback) {
        TaggedValue info = this.<TaggedValue>parseRespData(TaggedValue.class, data, callback);
        if (info != null) {
            // info.count carries the session id and info.text the other party's account.
            Log.d(LOG_TAG, "onCreateRoom1v1Impl session id = %d", info.count);
            if (info.info.code != 0 || info.count <= 0) {
                callback.onResult(info.info.code, info.info.message);
            } else if (getCurrentSessionId() != info.count) {
                playSound();
                // Type 1 marks a one-to-one member, where the group path uses 0.
                currentSession = new TeamVoiceMember(info.text, info.count, 1);
                personSessions.put(info.text, new TeamVoiceSession(info.text, info.count, 0));
                // Persisted so that the first sync after a restart can restore this session.
                saveLast1v1SessionFlag(currentSession.getSession());
                joinRoomSdk(info.count);
            }
        }
    }

    private void onJoinRoomImpl(byte[] data, ResultCallback callback) {
        Log.i(LOG_TAG, "onJoinRoomImpl");
        DetailedRecord info = this.parseRespData(DetailedRecord.class, data, callback);
        if (info != null) {
            // On failure, only code -1500 changes local state. Any other failing code, or code 0
            // with a non-positive id, just reaches the callback below.
            if (info.info.code != 0 || info.width <= 0) {
                switch (info.info.code) {
                    case -1500:
                        // info.note names the account whose session is gone. It is removed from
                        // whichever map matches its form, and for a person account the stored
                        // record goes as well.
                        String accList = info.note;
                        if (AccountUtils.isTempGroupAccount(accList)) {
                            tempGroupSessions.remove(accList);    /* 群语音的session已不存在，剔除 */
                        } else if (AccountUtils.isPersonAccount(accList)) {
                            personSessions.remove(accList);                                  /* 1v1的session已不存在，去除本地缓存 */
                            removeRestored1v1Session(accList);
                        }
                        // If the stale session was the current one, clearing it makes isInRoom
                        // return false.
                        if (info.note.equals(getCurrentSessionAccount())) {                   /* 当前会话已失效，清理 */
                            currentSession = null;
                        }
                        notifyTeamVoiceStatusChange();
                        break;
                }
            } else {
                // order 0 is handled as a group session and 1 as a one-to-one session. Any other
                // value still joins the SDK with currentSession unchanged.
                if (info.order == 0) {
                    currentSession = new TeamVoiceMember(AccountUtils.toTempGroupAccount(info.height), info.width, info.order);
                    cleanLast1v1SessionFlag();
                } else if (info.order == 1) {
                    currentSession = new TeamVoiceMember(info.title, info.width, info.order);
                    saveLast1v1SessionFlag(currentSession.getSession());
                }
                joinRoomSdk(info.width);
            }
            // The callback receives the server code and message on both the success and failure
            // paths.
            if (callback != null) {
                callback.onResult(info.info.code, info.info.message);
            }
        }
    }

    private void onQuitRoomImpl(byte[] data, ResultCallback callback) {
        Log.i(LOG_TAG, "onQuitRoomImpl");
        RecordEntry info = this.parseRespData(RecordEntry.class, data, callback);
        if (info != null) {
            // Only a zero header code changes local state; the callback below runs either way.
            if (info.header.code == 0) {
                if (info.message != null && AccountUtils.isPersonAccount(info.message)) {
                    // enabled true drops the last one-to-one record. false stores the person
                    // session again under info.code, so the call stays listed after this user
                    // leaves it.
                    if (info.enabled) {
                        cleanLast1v1SessionFlag();
                    } else {
                        int sessionId = info.code;
                        personSessions.put(info.message, new TeamVoiceSession(
                                info.message, sessionId, 0));
                        notifyTeamVoiceStatusChange();  /* 退出1v1语音聊天，发送通知给界面 */
                    }
                }
                // Ends the usage-time statistic on every successful quit, group or one-to-one.
                StatisticReporter.endEvent(context, "tv_use_time", "");
            }
            if (callback != null) {
                callback.onResult(info.header.code, info.header.message);
            }
        }
    }

    /**
     * @param data
     * @param callback
     */
    private void onSessionCallUpImpl(byte[] data, ResultCallback callback) {
        Log.d(LOG_TAG, "onSessionCallUpImpl");
        TaggedMessage info = this.<TaggedMessage>parseRespData(TaggedMessage.class, data, callback);     /* 关于来电的逻辑 */
        if (info != null) {
            // This response only passes its code and message to the callback; no local state
            // changes.
            if (callback != null) {
                callback.onResult(info.info.code, info.info.message);
            }
        }
    }

    public void onRoomUserChangedImpl(String[] accounts, String[] newObservers) {
        // SDK user changes are passed on only when shouldReportRoomUserInfo allows it, which is
        // sampled for large rooms.
        if (shouldReportRoomUserInfo()) {
            reportRoomUserInfo(accounts, newObservers);
        }
    }

    private boolean shouldReportRoomUserInfo() {
        /* 开黑语音房间里面人数少于等于4个的房间每个房间都通知 */
        if (currentSession != null) {
            if (currentSession.getMemberCount() <= 4) {
                return true;
            }
            /* 人数多于4个的房间有(4/人数)概率会通知 */
            double dicision = (double) currentSession.getMemberCount() * Math.random();
            if (dicision <= 4) {
                return true;
            }
        }
        return false;
    }

    private void reportRoomUserInfo(final String[] accounts, final String[] newObservers) {
        // A new main-looper Handler is made on each call, so CallInRequestRunnable always runs on
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CallInRequestRunnable(this, accounts, newObservers));
    }

    private void playSound() {
        // Plays only when the pool is still alive and soundId has been set: volume 1 on both
        // channels, priority 1, no loop, rate 1.
        if (soundPoolRef != null && soundPoolRef.get() != null && soundId != -1) {
            soundPoolRef.get().play(soundId, 1, 1, 1, 0, 1);
        } else {
            // Load branch: nothing plays on this call. The pool allows one stream on the
            // notification stream, and SoundLoadListener gets the load completion.
            SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
            soundPoolRef = new WeakReference<>(soundPool);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            soundPool.load(context,R.raw.sound_team_voice_start, 1);
        }
    }

    @Override
    public void onReceiveCallInMsg(List<ChatMessage> msg) {
        // Null or empty lists are dropped; the work happens on the main thread in
        // onReceiveCallInMsgImpl.
        if (msg != null && !msg.isEmpty()) {
            postToMainThread(new CallInMsgRunnable(this, msg));
        }
    }

    @Override
    public void onReceiveCallInEndMsg(List<ChatMessage> msg) {
        // Same hand-off as onReceiveCallInMsg, ending in onReceiveCallInEndMsgImpl on the main
        // thread.
        if (msg != null && !msg.isEmpty()) {
            Log.d(LOG_TAG, "onReceiveCallInEndMsg");
            postToMainThread(new CallInEndMsgRunnable(this, msg));
        }
    }

    @Override
    public void onReceiveTeamVoiceMsg(Set<String> accounts) {
        if (accounts != null && !accounts.isEmpty()) {
            UserSettings settingService = ManagerProxy.getManager(UserSettings.class);
            // Sound needs global no-disturb off, the current time outside the no-disturb period,
            // and at least one account not muted. Example: accounts a and b with only a muted
            // still plays.
            if (!settingService.getNoDisturb() && !settingService.isInNoDisturbArea()) {
                /* 只要有一个账号没有设置免打扰就播放提示音 */
                boolean shouldPlaySound = false;
                for (String account : accounts) {
                    if (!ManagerProxy.getManager(NoDisturbService.class).getNodisturb(account)) {
                        shouldPlaySound = true;
                        break;
                    }
                }
                if (shouldPlaySound) {
                    playSound();
                }
            }
        }
    }

    final void onReceiveCallInMsgImpl(List<ChatMessage> msg) {
        GroupMemberInfo2 info;
        boolean hasNewCall = false;
        ChatService msgService = ManagerProxy.getManager(ChatService.class);
        TimeService timeService = ManagerProxy.getManager(TimeService.class);
        // getPinyin serves as the sender's account key in both call-in maps, the chat check and
        // the cooldown map.
        for (ChatMessage m : msg) {
            info = new GroupMemberInfo2(m);
            // level*1000 is checked against the current time. When the time service reports it up
            // to or over, the message is skipped entirely, with no queueing and no cooldown.
            // Example: level 30 checks 30000.
            if (!timeService.isUpToOrOver(System.currentTimeMillis(),
                    info.getLevel() * 1000L)) {
                callInMsgs.put(info.getPinyin(), info);
                String accout = info.getPinyin();
                boolean isChatting = msgService.isChattingWith(accout);
                Log.d(LOG_TAG, "onReceive call in msg [%s]", info.getPinyin());
                // An open chat with the sender auto-accepts: acceptCallIn sends the accept and
                // removes the request from both maps.
                if (isChatting) {
                    StatisticReporter.reportEvent(context, "receive_call_in_msg", "auto");
                    acceptCallIn(info.getPinyin());
                } else {
                    // When getShowCallInWindow is true for the sender, the request stays in
                    // callInMsgs but is not marked unread and raises no popup.
                    boolean isInBlackList = ManagerProxy.getManager(NoDisturbService.class).getShowCallInWindow(info.getPinyin());
                    if (!isInBlackList) {
                        unreadCallIns.put(info.getPinyin(), info);
                        hasNewCall = true;
                    }
                }
                // A cooldown is set for every message that was not skipped, accepted or not, using
                // level as the interval in seconds.
                updateCallInCoolDown(accout, info.getLevel());
            }
        }
        // One UI action per batch, however many calls arrived. The float-window check chooses
        // between the event and the dialog.
        if (hasNewCall) {
            boolean shouldShowCallInFloatWindow = ManagerProxy.getManager(GameService.class).shouldShowFloatWindow();
            Log.d(LOG_TAG, "isInGame %b", shouldShowCallInFloatWindow);
            if (shouldShowCallInFloatWindow) {
                notifyCallInMsg();
            } else {
                showCallInDialog();
            }
        }
    }

    final void onReceiveCallInEndMsgImpl(List<ChatMessage> msg) {
        boolean someOneQuits = false;
        for (ChatMessage m : msg) {
            String account = m.getPeerAccount();
            // Only a removal from callInMsgs counts as someone quitting. The unread and cooldown
            // entries are dropped either way, and cooldown listeners are told for each account.
            if (callInMsgs.remove(account) != null) {
                someOneQuits = true;
            }
            unreadCallIns.remove(account);
            if (this.callInCoolDowns.containsKey(account)) {
                this.callInCoolDowns.remove(account);
                notifyCallInMsgCoolDownRemainingTime(m.getPeerAccount());
            }
        }

        if (someOneQuits) {
            updateCallInDialog();
            notifySomeCallInEnd();
        }
    }

    final void notifyJoinResult(int result, int sessionId, boolean needCreate) {
        Log.d(LOG_TAG, "notifyJoinResult %d %d %b", result, sessionId, needCreate);
        // Result 0 posts the start notification for the current session account. Any other result
        // removes notifications of type 9, the type the start notification uses. Listeners get the
        // result in both cases.
        if (result == 0) {
            notifyTeamVoiceStartNotification(getCurrentSessionAccount(),
                    AccountUtils.getDisplayName(getCurrentSessionAccount()), needCreate);
        } else {
            removeTeamVoiceNotification();
        }
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onJoinResult", result, sessionId);
    }

    final void notifyOnLeaveRoom() {
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onLeaveRoom");
    }

    final void notifyOnDisconnect(int reason) {
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onDisconnect");
    }

    private void notifyOnError(int code, String info) {
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onError", code, info);
    }

    final void notifyOnUserUpdate(Map<String, RoomMemberInfo> userList, List<RoomMemberInfo> newUsers, List<RoomMemberInfo> offLineUsers) {
        // getSortedUserList edits the passed map in place while sorting, then restores it.
        List<RoomMemberInfo> beSorted = getSortedUserList(userList);
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onUserUpdate", beSorted, newUsers, offLineUsers);
        Log.d(LOG_TAG, "notify onUserUpdate : user size %d  newUser size %d leaveUser %d",
                beSorted.size(), newUsers.size(), offLineUsers.size());
    }

    final void notifyOnSessionUserCountChanged(String targetAccount) {
        // A blank account broadcasts nothing.
        if (StringUtils.isBlank(targetAccount)) {
            Log.d(LOG_TAG, "targetAccount is isBlank");
            return;
        }
        EventCenter.notifyClients(ITeamVoiceEvent.TeamVoiceStatusChangeEvent.class, "onSessionUserCountChange", targetAccount);
    }

    final void notifyOnSelfBeginTalking() {
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onSelfBeginTalking");
    }

    final void notifyOnSelfEndTalking() {
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onSelfEndTalking");
    }

    final void notifyOnOthersBeginTalking(RoomMemberInfo member) {
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onOtherBeginTalking", member);
    }

    final void notifyOnOthersEndTalking(RoomMemberInfo member) {
        EventCenter.notifyClients(ITeamVoiceEvent.class, "onOtherEndTalking", member);
    }

    private void notifyCallInMsg() {
        EventCenter.notifyClients(ITeamVoiceEvent.CallInEvent.class, "onCallInMsg");
    }

    private void notifyCallInSentFailed(String account, int errorCode, String msg) {
        EventCenter.notifyClients(ITeamVoiceEvent.CallInSentEvent.class, "onCallInSentFailed", account, errorCode, msg);
    }

    final void notifySomeCallInEnd() {
        Log.d(LOG_TAG, "notifySomeCallInEnd");
        EventCenter.notifyClients(ITeamVoiceEvent.CallInEvent.class, "onSomeCallInEnd");
    }

    private void notifyNoMoreUnreadCallInMsg() {
        EventCenter.notifyClients(ITeamVoiceEvent.CallInEvent.class, "onNoMoreUnreadCallInMsg");
    }

    private void notifyCallInMsgCoolDownRemainingTime(String account) {
        EventCenter.notifyClients(ITeamVoiceEvent.CallInCoolDownEvent.class, "onCallInCoolDownRemainingTimeUpdate", account);
    }

    final void notifyTeamVoiceStatusChange() {
        EventCenter.notifyClients(ITeamVoiceEvent.TeamVoiceStatusChangeEvent.class, "onTeamVoiceStatusChange");
    }

    private void notifyTeamVoiceStartNotification(String groupAccount, String groupName, boolean needCreate) {
        String title = "\u5f00\u9ed1\u8bed\u97f3\u5f00\u59cb\u4e86"; /* 开黑语音开始了 */
        String text = "\u6211\u6b63\u5728\u5f00\u9ed1\u8bed\u97f3\u4e2d"; /* 我正在开黑语音中 */
        // Type 9 here matches the type removeTeamVoiceNotification clears.
        EventCenter.notifyClients(INotificationEvent.class, "onNotification", groupAccount, 9, 1, title, groupName, text, true, needCreate, false);
    }

    final void notifyTeamVoiceDisconnectNotification(String groupAccount, String groupName) {
        String title = "\u5f00\u9ed1\u8bed\u97f3\u5df2\u65ad\u7ebf"; /* 开黑语音已断线 */
        String text = "\u5f00\u9ed1\u8bed\u97f3\u5df2\u65ad\u7ebf"; /* 开黑语音已断线 */
        // Type 10 differs from the start notification's 9, so removeTeamVoiceNotification leaves
        // disconnect notifications in place.
        EventCenter.notifyClients(INotificationEvent.class, "onNotification", groupAccount, 10, 1, title, groupName, text, true, true, false);
    }

    final void removeTeamVoiceNotification() {
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveNotificationByType", 9);

    }

    private List<RoomMemberInfo> getSortedUserList(Map<String, RoomMemberInfo> userList) {
        List<RoomMemberInfo> beSorted = new ArrayList<RoomMemberInfo>(userList.size());
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // The own entry is taken out so it is not copied twice, then put back. For a LinkedHashMap
        // such as roomUsers, this moves it to the end. Example: map a, me, b gives list me, a, b
        // and leaves map order a, b, me.
        RoomMemberInfo self = userList.remove(myAccount);
        Collection<RoomMemberInfo> v = userList.values();
        beSorted.addAll(v);
        if (self != null) {
            beSorted.add(0, self);
            userList.put(myAccount, self);
        }
        return beSorted;
    }

    private void showCallInDialog() {
        // The dialog is built once and reused; its answer and ignore listeners are bound to this
        // manager.
        if (callInDialog == null) {
            callInDialog = new CallInDialog2(context);
            callInDialog.setAnswerListener(new CallInAcceptListener(this));
            callInDialog.setIgnoreListener(new CallInDeleteListener(this));
        }
        // Refreshed before showing so the dialog opens with the current request list.
        updateCallInDialog();
        callInDialog.showWithType(2);
        callInDialog.setCanceledOnTouchOutside(false);
    }

    final void updateCallInDialog() {
        // Refreshes only a visible dialog; a hidden one is refreshed by the next showCallInDialog.
        if (callInDialog != null && callInDialog.isShowing()) {
            callInDialog.refreshData();
        }
    }

    final void toChat(String account) {
        Intent intent = new Intent();
        try {
            // The chat screen is looked up by class name; if it is missing, only a stack trace is
            // printed and nothing opens.
            Class<?> clz = Class.forName("com.rennonix.ga.client.chatting.ChattingActivity");
            intent.setClass(context, clz);
            intent.putExtra("account", account);
            String draft = ManagerProxy.getManager(ChatListApi.class).getDraft(account);
            if (!TextUtils.isEmpty(draft)) {
                intent.putExtra("draft", draft);
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context. CLEAR_TOP with SINGLE_TOP reuses an existing chat instance on the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableMic(boolean enabled) {
        VoiceRoomManager.getInstance().enableMic(enabled);
    }

    @Override
    public void enableSpeaker(boolean enabled) {
        VoiceRoomManager.getInstance().enableSpeaker(enabled);
    }

    @Override
    public boolean isMicEnable() {
        return VoiceRoomManager.getInstance().isMicOn();
    }

    public boolean isSpeakerEnable() {
        return VoiceRoomManager.getInstance().isSpeakerOn();
    }

    @Override
    public void mute() {
        Log.d(LOG_TAG, "mute");
        VoiceRoomManager.getInstance().mute();
    }

    @Override
    public void recover() {
        Log.d(LOG_TAG, "recover");
        VoiceRoomManager.getInstance().recover();
    }

    @Override
    public boolean isMute() {
        // Mute state is read from the SDK's paused flag, and pause() maps onto mute(), so isMute
        // reflects both.
        return hasPause();
    }

    @Override
    public void pause() {
        mute();
    }

    @Override
    public void resume() {
        // resume calls the SDK's resume, while recover calls its recover; the two are separate SDK
        // calls.
        Log.i(className, "resume");
        VoiceRoomManager.getInstance().resume();
    }

    private boolean hasPause() {
        return VoiceRoomManager.getInstance().isPaused();
    }

    @Override
    public void createRoom(String account, ResultCallback callback) {
        Log.i(LOG_TAG, "createRoom [%s]", account);
        // A null or empty account returns without calling the callback.
        if (account == null || account.length() == 0) {
            Log.w(LOG_TAG, "err account");
            return;
        }
        if (isDeviceNotSupport()) {
            if (callback != null) {
                callback.onResult(-100801, "");
            }
            return;
        }
        // needCreate is true when already in a room or after a quit, and is sent as the request's
        // enabled field.
        boolean needCreate = isInRoom() || hasQuitFlag();
        // The account form decides the command: 250 for a temp group, 254 for a person. Replies
        // arrive in onCreateRoomImpl or onCreateRoom1v1Impl.
        if (AccountUtils.isTempGroupAccount(account)) {
            CountedRequest2 req = getProtoReq(CountedRequest2.class);
            req.count = AccountUtils.getGroupId(account);
            req.enabled = needCreate;
            sendRequest(250, req, callback);
        } else if (AccountUtils.isPersonAccount(account)) {
            TextRequest3 req = getProtoReq(TextRequest3.class);
            req.text = account;
            req.enabled = needCreate;
            sendRequest(254, req, callback);
        } else {
            // Any other account form gets -100004 and leaves the quit flag untouched.
            Log.e(LOG_TAG, "not support acc [%s]", account);
            if (callback != null) {
                callback.onResult(-100004, "");
            }
            return;
        }
        // Cleared only once a request has gone out, after which syncs may auto-join again.
        cleanQuitFlag();
    }

    @Override
    public void joinRoom(String account, int sessionId, ResultCallback callback) {
        Log.i(LOG_TAG, "joinRoom [%s] [%d]", account, sessionId);
        if (isDeviceNotSupport()) {
            if (callback != null) {
                callback.onResult(-100801, "");
            }
            return;
        }
        // Session 0 is rejected with -100004 before any state is touched.
        if (sessionId == 0) {
            if (callback != null) {
                callback.onResult(-100004, "");
            }
            return;
        }
        boolean needCreate = hasQuitFlag();
        if (isInRoom()) {
            // For the same session, if the SDK already holds that key, success is reported at once
            // with needCreate true and no server request; otherwise only the SDK room is rejoined.
            // Neither path clears the quit flag.
            if (getCurrentSessionId() == sessionId) {
                if (VoiceRoomManager.getInstance().isInRoomKey(sessionId)) {
                    Log.i(LOG_TAG, "already in room");
                    notifyJoinResult(0, sessionId, true);
                    return;
                }
                Log.i(LOG_TAG, "only join room internal");
                joinRoomSdk(sessionId);
                return;
            } else {
                // Switching sessions: this user is removed from the old room's member data, and
                // needCreate is forced true.
                Log.i(LOG_TAG, "force join");
                removeMyselfFromRoomUser();
                needCreate = true;
            }
        }
        // The old SDK room is left before the request; the reply in onJoinRoomImpl then joins the
        // new room.
        leaveRoomSdk();
        sendJoinRoomRequest(account, sessionId, needCreate, callback);
        cleanQuitFlag();
    }

    /* 重新进入房间 */
    @Override
    public void reGetInRoom() {
        boolean ret = VoiceRoomManager.getInstance().reenterRoom();
        // A failed re-entry is reported as join result -1 with session 0, which also removes the
        // start notification.
        if (!ret) {
            notifyJoinResult(-1, 0, false);
        }
    }

    private void sendJoinRoomRequest(String account, int sessionId, boolean needCreate, ResultCallback callback) {
        Log.d(LOG_TAG, "join session: " + sessionId);
        NamedRequest5 req = getProtoReq(NamedRequest5.class);
        // level carries the session id, enabled the needCreate flag and label the account.
        req.level = sessionId;
        req.enabled = needCreate;
        req.label = account;
        sendRequest(251, req, callback);
    }

    @Override
    public void quitRoom() {
        quitRoom(null);
    }

    @Override
    public void quitRoom(ResultCallback callback) {
        Log.i(LOG_TAG, "quit");
        // Order matters: the flag is set first, and both removeMyselfFromRoomUser and
        // sendQuitRoomRequest read currentSession, so they run before doQuitClean clears it.
        // Example: in session 42 of group X, the request carries X and 42.
        markQuitFlag();
        removeMyselfFromRoomUser();
        leaveRoomSdk();
        sendQuitRoomRequest(getCurrentSessionAccount(), getCurrentSessionId(), callback);
        doQuitClean();
        notifyOnLeaveRoom();
    }

    final void sendQuitRoomRequest(String account, int sessionId, ResultCallback callback) {
        Log.i(LOG_TAG, "quit impl " + sessionId);
        // An id of 0 or less sends nothing, and the callback is not called.
        if (sessionId > 0) {
            NamedRequest6 req = getProtoReq(NamedRequest6.class);
            req.count = sessionId;
            req.label = account;
            sendRequest(252, req, callback);
        }
    }

    @Override
    public long getContactCallInCoolDownRemainingTime(String account) {
        Long endTime = callInCoolDowns.get(account);
        // No entry gives 0; otherwise the time service measures from now to the stored value.
        return endTime == null ? 0 : ManagerProxy.getManager(TimeService.class).distanceL2S(System.currentTimeMillis(), endTime);
    }

    @Override
    public TeamVoiceMember getMyCurrentSession() {
        return currentSession;
    }

    @Override
    public TeamVoiceSession getSessionInfo(String targetAccount) {
        TeamVoiceSession data = null;
        // Group accounts are answered at any time; other accounts only after the first sync, and
        // null before that.
        if (AccountUtils.isTempGroupAccount(targetAccount)) {
            data = tempGroupSessions.get(targetAccount);
        } else if (firstSyncDone) {
            data = personSessions.get(targetAccount);
        }
        Log.d(LOG_TAG, "getSessionInfo [%s] [%s]", targetAccount, data == null ? "null" : data.toString());
        return data;
    }

    @Override
    public void onReceive1v1SessionCreateMsg(Collection<VersionedKeyIndex> keys) {
        Log.d(LOG_TAG, "SessionIn1v1CreateMessage size [%d]", keys.size());
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_SP);
        if (proxy != null) {
            // Autocommit is turned off so the batch of writes is committed once below. A null
            // proxy still lets the in-memory map be updated.
            proxy.setAutocommit(false);
        }
        for (VersionedKeyIndex key : keys) {
            // Version becomes the session id and index the create time, the same order the stored
            // string uses.
            TeamVoiceSession session = new TeamVoiceSession(key.getKey(), key.getVersion(), key.getIndex());
            personSessions.put(session.getTargetAccount(), session);    /* 1v1聊天的session的key是对方账户 */
            Log.i(LOG_TAG, "add 1v1 [%s]", session.getTargetAccount());
            if (proxy != null) {
                proxy.putString(key.getKey(), (getSession1v1InfoStringFormat(session)));
            }
        }
        if (proxy != null) {
            proxy.commit();
        }
        /* 首次同步完成后才通知 */
        if (firstSyncDone) {
            notifyTeamVoiceStatusChange();
        }
    }

    @Override
    public void onReceive1v1SessionCloseMsg(Collection<VersionedKey> keys) {
        Log.d(LOG_TAG, "onReceive1v1SessionCloseMsg size [%d]", keys.size());
        ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy(SESSION_SP);
        if (proxy != null) {
            proxy.setAutocommit(false);
        }
        for (VersionedKey key : keys) {
            String account = key.getKey();
            personSessions.remove(account);
            Log.i(LOG_TAG, "remove 1v1 [%s]", account);
            // The current session is matched by id, not by account. A match leaves the SDK and
            // clears local state without sending a quit request.
            if (getCurrentSessionId() == key.getVersion()) {           /* 流ID区分1v1 session */
                leaveRoomSdk();
                doQuitClean();
                notifyOnLeaveRoom();
            }
            if (proxy != null) {
                proxy.remove(account);  /* 清掉本地保存的session信息 */
            }
            // Returns false when last1v1Account is null, so the record is kept then.
            if (account.equalsIgnoreCase(last1v1Account)) {
                cleanLast1v1SessionFlag();    /* 清掉最后一个会话信息 */
            }
        }
        if (proxy != null) {
            proxy.commit();
        }
        /* 首次同步完成后才通知 */
        if (firstSyncDone) {
            notifyTeamVoiceStatusChange();
        }
    }

    @Override
    public void onSendCallInMsgFailed(String pinyin, int topic, String subtopic) {
        notifyCallInSentFailed(pinyin, topic, subtopic);
    }

    @Override
    public void updateCallInCoolDown(String pinyin, int interval) {
        if (pinyin == null || pinyin.length() == 0) {
            return;
        }
        Log.d(LOG_TAG, "updateCallInCoolDown [%s] [%d]", pinyin, interval);
        // Seconds become milliseconds: an interval of 30 gives 30000.
        long coolDown = 1000L * interval;

        // An interval of 0, or a failed time check, removes any existing entry instead of storing
        // one.
        if (coolDown != 0 &&
                !ManagerProxy.getManager(TimeService.class).isUpToOrOver(System.currentTimeMillis(), coolDown)) {
            callInCoolDowns.put(pinyin, coolDown);
            notifyCallInMsgCoolDownRemainingTime(pinyin);
            return;
        }
        callInCoolDowns.remove(pinyin);
    }

    @Override
    public List<RoomMemberInfo> getUserList() {
        // Returns an empty list when the SDK is not in a room; otherwise the room users with the
        // own entry first.
        return VoiceRoomManager.getInstance().isRoomJoined() && roomUsers != null ? getSortedUserList(roomUsers) : new ArrayList<RoomMemberInfo>();
    }

    @Override
    public int getRoomUserCount(String account) {
        Log.d(LOG_TAG, "getRoomUserCount [%s]", account);
        int count = 0;
        // For the current session, the count is the number of room users last reported through the
        // SDK.
        if (account.equalsIgnoreCase(getCurrentSessionAccount()) && roomUsers != null) {
            Log.d(LOG_TAG, "hit current session, size %d", roomUsers.size());
            count = roomUsers.size();
        } else {
            // For another group, the count is the member count from the last sync; a group with no
            // session gives 0.
            if (AccountUtils.isTempGroupAccount(account)) {
                TeamVoiceSession info = tempGroupSessions.get(account);
                if (info != null) {
                    Log.d(LOG_TAG, "hit temp group session, size %d", info.getMemberCount());
                    count = info.getMemberCount();
                } else {
                    Log.d(LOG_TAG, "temp group session null");
                }
            } else {
                if (AccountUtils.isPersonAccount(account)) {
                    if (personSessions.containsKey(account)) {
                        Log.d(LOG_TAG, "hit person");
                        // A known person session counts 2 when it is the current one and 1
                        // otherwise; other account forms give 0.
                        count = account.equalsIgnoreCase(getCurrentSessionAccount()) ? 2 : 1;
                    } else {
                        Log.d(LOG_TAG, "hit nothing");
                    }
                } else {
                    Log.d(LOG_TAG, "not temp group not person");
                }
            }
        }
        return count;
    }

    @Override
    public int getRoomSessionId(String account) {
        TeamVoiceSession info = null;
        // Unknown account forms return 0 without a lookup, and a missing session also gives 0.
        if (AccountUtils.isTempGroupAccount(account)) {
            info = tempGroupSessions.get(account);
        } else if (AccountUtils.isPersonAccount(account)) {
            info = personSessions.get(account);
        } else {
            return 0;
        }

        return info != null ? info.getSessionId() : 0;
    }

    @Override
    public String getCalledUserNameList(String groupAccount) {
        if (!AccountUtils.isTempGroupAccount(groupAccount)) {
            Log.w(LOG_TAG, "groupAccount " + groupAccount + " is not a tempGroup");
            return "";
        }

        // Example: members me, A, B, C and D give A, B and C joined by an ideographic comma, plus
        // the epilogue string. Fewer than three others give just their names, with no epilogue.
        String result = "";
        List<GroupMemberInfo> list = ManagerProxy.getManager(GroupService.class).getGroupMemberList(groupAccount);
        int visualCount = 3;      /* 最多显示的成员名字个数 */
        if (!ListUtils.isEmpty(list)) {
            for (GroupMemberInfo gi : list) {
                if (!gi.userAccount.equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
                    if (result.isEmpty()) {
                        result += gi.userNick;
                    } else {
                        result += '\u3001' + gi.userNick;
                    }
                    visualCount--;
                    if (visualCount <= 0) {    /* 显示满3个用户了，就不再显示 */
                        return result + ResourceHelper.getString(R.string.call_in_members_epilogue);
                    }
                }
            }
        } else {
            // An empty or null member list falls back to the default members string.
            result = ResourceHelper.getString(R.string.call_in_default_members) ;       /* 某些群成员 */
        }

        return result;
    }

    @Override
    public boolean isInRoom() {
        // Any positive current session id counts as being in a room.
        return getCurrentSessionId() <= 0 ? false : true;
    }

    @Override
    public boolean isInRoom(String account) {
        // Compares without case; a null or empty account is never in a room.
        return StringUtils.isEmpty(account) ? false : account.equalsIgnoreCase(getCurrentSessionAccount());
    }

    @Override
    public boolean isInOtherRoom(String account) {
        // True only when a session exists and it belongs to a different account.
        return isInRoom(account) ? false : currentSession != null;
    }

    @Override
    public boolean isContactHasTeamVoice(String contact) {
        if (contact == null || contact.length() == 0) {
            return false;
        }
        if (AccountUtils.isTempGroupAccount(contact)) {
            // Group accounts are checked against the sync map; person accounts only after the
            // first sync.
            return tempGroupSessions.containsKey(contact);
        } else {
            return firstSyncDone && personSessions.containsKey(contact);
        }
    }

    @Override
    public void markAllCallInMsgRead() {
		/* 避免 ConcurrentModificationException. */
        ArrayList<GroupMemberInfo2> temp = new ArrayList<GroupMemberInfo2>(
                unreadCallIns.size());
        temp.addAll(unreadCallIns.values());
        for (GroupMemberInfo2 msg : temp) {
            // Each request is invalidated before the map is cleared; the copy above is what gets
            // iterated.
            msg.invalidate();
        }
        unreadCallIns.clear();
        notifyNoMoreUnreadCallInMsg();
    }

    @Override
    public void markCallInMsgRead(String account) {
        GroupMemberInfo2 info = unreadCallIns.remove(account);
        if (info != null) {
            info.invalidate();
        }
        // Notifies whenever the unread map ends up empty, even if the account was not in it.
        if (unreadCallIns.size() == 0) {
            notifyNoMoreUnreadCallInMsg();
        }
    }

    @Override
    public void deleteCallInMsg(String callIn) {
        unreadCallIns.remove(callIn);
        callInMsgs.remove(callIn);
        // The end event fires even when nothing was removed.
        notifySomeCallInEnd();
    }

    @Override
    public void deleteAllCallInMsg() {
        unreadCallIns.clear();
        callInMsgs.clear();
        notifySomeCallInEnd();
    }

    @Override
    public List<GroupMemberInfo2> getCallInMsgList() {
        List<GroupMemberInfo2> mes = new ArrayList<GroupMemberInfo2>(callInMsgs.size());
        if (callInMsgs.size() > 0) {
            mes.addAll(callInMsgs.values());
            // The map is sorted ascending by account key, so reversing gives descending order:
            // keys a, b, c come out c, b, a.
            Collections.reverse(mes);
        }
        return mes;
    }

    @Override
    public int getCallInCount() {
        // The result always equals the plain size.
        return callInMsgs.size() == 0 ? 0 : callInMsgs.size();
    }

    @Override
    public boolean hasUnreadCallInMsg() {
        return unreadCallIns.size() > 0;
    }

    @Override
    public void acceptCallIn(String pinyin) {
        // The accept is sent only for a pending request; the entry is deleted and the end event
        // fires in every case.
        GroupMemberInfo2 info = callInMsgs.get(pinyin);
        if (info != null) {
            ManagerProxy.getManager(ChatService.class).sendAcceptCallInMsg(info.getPinyin());
        }
        deleteCallInMsg(pinyin);
    }

    public void acceptCallInFromFloat(String pinyin) {
        // Same as acceptCallIn but sends the floating-window variant of the accept.
        GroupMemberInfo2 info = callInMsgs.get(pinyin);
        if (info != null) {
            ManagerProxy.getManager(ChatService.class).sendAcceptCallInMsgFromFloat(info.getPinyin());
        }
        deleteCallInMsg(pinyin);
    }

    @Override
    public int getTeamVoiceCurrentVolume() {
        // STREAM_VOICE_CALL is used for reading, for the maximum and for setting, so all three
        // methods refer to the same stream.
        return audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public int getTeamVoiceMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void setTeamVoiceVolume(int value, boolean showUI, boolean playSound) {
        // Example: showUI and playSound both true give FLAG_SHOW_UI | FLAG_PLAY_SOUND; both false
        // give 0.
        int flags = 0;
        if (showUI) {
            flags |= AudioManager.FLAG_SHOW_UI;
        }
        if (playSound) {
            flags |= AudioManager.FLAG_PLAY_SOUND;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, value, flags);
    }

    public boolean isDeviceNotSupport() {
        // True when either SystemHelper device check matches. Then createRoom and joinRoom answer
        // -100801, and synced sessions are quit instead of joined.
        return SystemHelper.Device.isBelowXiaomi2S() || SystemHelper.Device.isX86();
    }
}
