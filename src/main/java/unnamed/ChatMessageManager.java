/*
 * Manages one account's chat messages. Outgoing messages are built here and stored in a per-peer
 * message table before they go to the network. Send, upload and download responses are then
 * matched against the database, an in-memory chat cache and a cache of messages still sending.
 * Incoming messages from sync, syncing-back and notify callbacks are grouped by peer and saved in
 * one batch. Attachments move through a download record table, two maps keyed by attachment key
 * and a retry queue driven by delayed handler message 100. onDbOpen creates all of this state, and
 * the other methods expect it to exist.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;
import com.google.gson.Gson;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.plugin.util.GABitmapUtil;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.chatinfo.IChatInfoEvent;
import com.rennonix.ga.service.im.IMessageEvent;
import com.rennonix.ga.service.im.IMessageUIEvent;
import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.voice.IVoicePlayEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import junit.framework.Assert;

/**
 * Works as a callback hub: the message table, download table and callback objects it hands out
 * call back into the package-private final methods below. Those methods update caches and notify
 * listeners.
 */
public class ChatMessageManager extends DbManager implements ChatService {
    
    static final String TAG = ChatMessageManager.class.getSimpleName();
    
    /**
     * Fallback row count for getHistory when the caller passes a page size of zero or less.
     */
    private final int defaultPageSize = 20;
    /**
     * Timeout passed with each download request (command 38) and upload request (command 23): 60 *
     * 1000 = 60000 ms.
     */
    private final long requestTimeoutMillis = 60 * 1000;
    
    private final int maxRetryCount = 5;
    
    private final int maxHistoryCount = 20;

    /**
     * Set in onDbOpen from the account service and compared against senderAccount to tell own
     * messages from received ones.
     */
    String myAccount;
    /**
     * Per-peer message caches; the chat screen, download results and send results all update
     * messages through it by peer account.
     */
    ChattingCacheManager chattingCache;
    /**
     * Messages handed to the network and not yet answered, looked up by peer account and client id
     * when the send response arrives.
     */
    SendingMessageCache sendingCache;
    /**
     * Cache of the peer opened by startChat; resendImpl looks the message to resend up here, so it
     * only works for the open chat.
     */
    MessageCache currentContactCache;
    /**
     * Voice messages being pre-downloaded, keyed by attachment key; a LinkedHashMap keeps
     * insertion order. onDownloadResponse checks this map before downloadingMsgs.
     */
    Map<String, ChatMessage> preDownloadMsgs;
    MessageTable messageStorage;
    private DownloadingTable attachmentManager;
    /**
     * Attachments the user asked for through downloadAttachment, keyed by the download key; an
     * entry makes repeated requests for the same key return true at once.
     */
    Map<String, ChatMessage> downloadingMsgs;
    MessageLoader messageLoader;
    /**
     * Pairs of peer account and message whose voice download must be tried again; filled in
     * onDbOpen and after timeouts, and drained by the handler message 100.
     */
    ConcurrentLinkedQueue<Pair<String, ChatMessage>> retryDownloadQueue;
    private RetryHandler retryHandler;
    
    /**
     * True between startChat and endChat or pauseChat; isChattingWith, notification and read
     * marking all require it together with chattingAccount.
     */
    private boolean chatActive = false;
    
    /**
     * Peer of the chat screen; pauseChat keeps it, so getCurrentChattingAccount can still return
     * it while chatActive is false.
     */
    private String chattingAccount;
    
    private IChatInfoEvent chatInfoListener = new ChatListListener2(this);
    
    private IVoicePlayEvent voicePlayListener = new VoicePlayListener2(this);
    
    private boolean pendingSync = false;

    /**
     * Command ids whose responses belong to this manager. onResp handles 38, 11 and 23, and 26 is
     * the command requestMarkMsgRead sends.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[] { 11, 26, 23, 38 };
    }
    
    @Override
    protected Integer[] syncCmd() {
        // Sync command 1 carries chat messages; onSyncMessage ignores any other command.
        return new Integer[] { 1 };
    }
    
    @Override
    protected Integer[] notifyCmd() {
        return new Integer[] { 1 };
    }

    @Override
    public void init() {
        // The base init runs before the two listeners are registered with the event center.
        super.init();
        EventCenter.addHandlerWithSource(this, chatInfoListener);
        EventCenter.addHandlerWithSource(this, voicePlayListener);
    }

    @Override
    public void uninit() {
        // Local state is cleared before the base uninit runs.
        cleanUp();
        super.uninit();
    }

    @Override
    public void onMemoryLow() {
    }
    
    /**
     * Every field is checked for null because they are only created in onDbOpen; this can run
     * before the database was ever opened. Removing handler message 100 cancels any scheduled
     * download retry.
     */
    private void cleanUp() {
        if (preDownloadMsgs != null) {
            preDownloadMsgs.clear();
        }
        
        if (downloadingMsgs != null) {
            downloadingMsgs.clear();
        }
        
        if (chattingCache != null) {
            chattingCache.clear();
        }

        if (sendingCache != null) {
            sendingCache.clear();
        }
        
        if (retryHandler != null) {
            retryHandler.removeMessages(100);
        }
        
        if (retryDownloadQueue != null) {
            retryDownloadQueue.clear();
        }
    }

    /**
     * Builds all per-account state, then restores pending downloads from the download table.
     * Records of type 2 are deleted. Each record of type 3 becomes a skeleton ChatMessage and goes
     * into preDownloadMsgs and the retry queue. If any were found, a retry is scheduled 3000 ms
     * later.
     */
    @Override
    public void onDbOpen() {
        // myAccount must be read after the base class opens the database, because every later call
        // uses it as the owner of the stored messages.
        super.onDbOpen();
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        messageStorage = new MessageTable();
        attachmentManager = new DownloadingTable();
        chattingCache = new ChattingCacheManager(this);
        sendingCache = new SendingMessageCache(this);
        preDownloadMsgs = new LinkedHashMap<String, ChatMessage>();
        downloadingMsgs = new HashMap<String, ChatMessage>();
        messageLoader = new MessageLoader(this);
        retryDownloadQueue = new ConcurrentLinkedQueue<Pair<String, ChatMessage>>();
        retryHandler = new RetryHandler(this);
        // Deleted before the query below so that only type 3 records are restored.
        attachmentManager.deleteByType(2, null);
        List<DeviceInfo2> veDownloadingList = 
                attachmentManager.queryByType(3);
        for (DeviceInfo2 ghost : veDownloadingList) {
            // The skeleton carries only the fields needed to request and store the download again:
            // client id, server id, type, attachment key, peer and read category. The peer account
            // is written as both sender and receiver.
            ChatMessage g = new ChatMessage();
            g.contentIndex = ghost.channelId;
            g.subIndex = ghost.sessionId;
            g.msgType = ghost.type;
            g.content = ghost.accessKey;
            g.senderAccount = ghost.account;
            g.receiverAccount = ghost.account;
            g.contentCategory = ghost.flags;
            preDownloadMsgs.put(g.content, g);
            retryDownloadQueue.add(new Pair<String, ChatMessage>(ghost.account, g));
        }
        if (retryDownloadQueue.size() > 0) {
            retryHandler.sendEmptyMessageDelayed(100, 3000);
        }
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        cleanUp();
    }

    @Override
    public void onDbUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades run cumulatively. Starting from version 2 the column change, the table init and
        // the table recreation all run, in that order. A null database only logs a warning and
        // skips every step.
        super.onDbUpdate(db, oldVersion, newVersion);
        if (db == null) {
            Log.w(TAG, "database == null");
            return;
        }
        
        MessageTable message = new MessageTable();
        if (oldVersion < 3) { // 版本三之前需要将全部的消息表都更新表头
            // Finds every per-peer message table by its name prefix; DISTINCT keeps each table
            // once even if sqlite_master lists several objects for it.
            Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name like 'Message_%'", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // 表的命名规则是Message_[targetAccount]
                        String tableName = cursor.getString(0);
                        // A null array means no column changes for that table.
                        String[] sqls = message.alterAddColumnsSQL(tableName);
                        if (null != sqls) {
                            Log.d(TAG + "ALTER_TABLE", "TABLE_NAME [%s]", tableName);
                            for (String sql : sqls) {
                                Log.d(TAG + "ALTER_TABLE", "alter table [%s]", sql);
                                db.execSQL(sql);
                            }
                        }
                    }
                }
                // Closed after the loop; an empty result still reaches this close.
                cursor.close();
            }
        }

        if (oldVersion < 4) {
            message.initTables();
        }
        
        if (oldVersion < 5) {
            // Only when this single table exists are the init SQL statements run; otherwise
            // version 5 needs no change.
            Cursor c = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'Message_100@official'", null); 
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    String[] createSQL = message.getInitSQLs();
                    int length = createSQL.length;
                    for (int i = 0; i < length; i++) {
                        db.execSQL(createSQL[i]);
                    }
                }
            }
            c.close();
        }
    }

    @Override
    public void resend(final String tarAccount, ChatMessage msg) {
        // Source 1 is the normal chat window; the FromFloat variants pass 2. The value is stored
        // in extraInt3 and later decides which statistics and float events fire.
        this.resendImpl(tarAccount, msg, 1);
    }
    
    @Override
    public void resendFromFloat(final String tarAccount, ChatMessage msg) {
        this.resendImpl(tarAccount, msg, 2);
    }

    @Override
    public void sendImage(String tarAccount, String smallImageKey, String imageKey, int subMsgType) {
        this.sendImageImpl(tarAccount, smallImageKey, imageKey, subMsgType, 1);
    }

    @Override
    public void sendVoice(String tarAccount, VoiceInfo voiceInfo) {
        this.sendVoiceImpl(tarAccount, voiceInfo, 1);
    }

    @Override
    public void sendText(String tarAccount, String content) {
        this.sendTextImpl(tarAccount, content, 1);
    }

    public void sendGuildBcMsg(String tarAccount, String content) {
        // Type 10 messages are the guild broadcasts. notifySendGuildBroadcastSuccessful,
        // markAllBroadcastRead and checkQueryBCMessage all filter on this type.
        ChatMessage msg = ChatMessage.create(10, myAccount, tarAccount);
        msg.content = content;
        this.sendMsg(tarAccount, msg, false, null, 1);
    }

    @Override
    public void sendExtMsg(String tarAccount, String jsonContent) {
        this.sendExtMsg(tarAccount, jsonContent, null);
    }

    @Override
    public void sendExtMsg(String tarAccount, String jsonContent, ResultCallback callback) {
        // Type 5 carries caller-supplied JSON; this is one of the few send paths that forwards a
        // ResultCallback.
        ChatMessage msg = ChatMessage.create(5, myAccount, tarAccount);
        msg.content = jsonContent;
        this.sendMsg(tarAccount, msg, false, null, 1, callback);
    }

    public void sendExpression(String tarAccount, String content) {
        ChatMessage msg = ChatMessage.create(9, myAccount, tarAccount);
        msg.content = content;
        this.sendMsg(tarAccount, msg, false, null, 1);
    }

    @Override
    public void sendCallInMsg(String tarAccount) {
        this.sendCallInMsgImpl(tarAccount, 1);
    }

    @Override
    public void sendAcceptCallInMsg(String tarAccount) {
        this.sendAcceptCallInMsgImpl(tarAccount, 1);
    }
    
    @Override
    public void sendTextFromFloat(String account, String content) {
        this.sendTextImpl(account, content, 2);
    }
    
    @Override
    public void sendImageFromFloat(String account, String smallImageKey, String imageKey, int subMsgType) {
        this.sendImageImpl(account, smallImageKey, imageKey, subMsgType, 2);
    }
        
    @Override
    public void sendVoiceFromFloat(String account, VoiceInfo voiceInfo) {
        this.sendVoiceImpl(account, voiceInfo, 2);
    }
    
    @Override
    public void sendCallInMsgFromFloat(String account) {
        this.sendCallInMsgImpl(account, 2);
    }
    
    @Override
    public void sendAcceptCallInMsgFromFloat(String account) {
        this.sendAcceptCallInMsgImpl(account, 2);
    }

    private void sendTextImpl(final String tarAccount, String content, int fromSource) {
        // A share payload that ShareMessageCodec can parse is sent as type 32 with its text form.
        // Any other content is sent as plain type 1 text unchanged.
        ChatMessage msg = ChatMessage.create(1, myAccount, tarAccount);
        ShareMessage2 m = ShareMessageCodec.parse(content);
        if (m != null) {
            msg.content = m.toText();
            msg.msgType = 32;
        } else {
            msg.content = content;
        }
        this.sendMsg(tarAccount, msg, false, null, fromSource);
    }
    
    private void sendImageImpl(final String tarAccount, String smallImageKey, String imageKey,
            int subMsgType, int fromSource) {
        // Type 2 image message. The small key is kept in thumbPath and the image key in
        // sessionAccount. The image key is also passed as sessionAccount with the flag set, so the
        // send response can upload it as an attachment.
        ChatMessage msg = ChatMessage.create(2, myAccount, tarAccount);
        msg.thumbPath = smallImageKey;
        msg.sessionAccount = imageKey;
        // The sub type both picks the CallInStatus and is written back into it before the status
        // is attached as atDescription.
        CallInStatus status = CallInStatus.ofType(subMsgType);
        status.msgType = subMsgType;
        msg.atDescription = status;
        this.sendMsg(tarAccount, msg, true, imageKey, fromSource);
    }

    private void sendVoiceImpl(final String tarAccount, VoiceInfo voiceInfo, int fromSource) {
        // A null voiceInfo logs a warning and sends nothing.
        if (voiceInfo == null) {
            Log.w(TAG, "voiceInfo == null");
            return ;
        }
        
        ChatMessage msg = ChatMessage.create(3, myAccount, tarAccount);
        msg.sessionAccount = voiceInfo.path;
        CallInStatus status = null;
        // The codec mode picks the CallInStatus type, 4 for COMPLEX and 3 otherwise. The recording
        // duration goes into expireTime so it travels with the attachment upload.
        switch(AudioConstants.codecMode) {
        case COMPLEX:
            status = CallInStatus.ofType(4);
            break;
        default: {
            status = CallInStatus.ofType(3);
        } break;
        }
        status.expireTime = voiceInfo.duration;
        msg.atDescription = status;
        this.sendMsg(tarAccount, msg, true, voiceInfo.path, fromSource);
    }

    private void sendCallInMsgImpl(final String tarAccount, int fromSource) {
        ChatMessage msg = ChatMessage.create(24, myAccount, tarAccount);
        this.sendMsg(tarAccount, msg, false, null, fromSource);
    }

    private void sendAcceptCallInMsgImpl(final String tarAccount, int fromSource) {
        ChatMessage msg = ChatMessage.create(27, myAccount, tarAccount);
        // The accept message carries a localized text from resources, not caller input.
        msg.content = ResourceHelper.getString(R.string.team_voice_accept_call_in);
        this.sendMsg(tarAccount, msg, false, null, fromSource);
    }

    private void sendMsg(final String tarAccount, ChatMessage msg, boolean withSessionAccount,
            final String sessionAccount, int fromSource) {
        this.sendMsg(tarAccount, msg, withSessionAccount, sessionAccount, fromSource, null);
    }

    /**
     * Fills the common send fields and writes the message to the peer table first; SendMsgCallback
     * receives everything needed to continue once the row exists. The sender is read again from
     * the account service instead of myAccount.
     */
    private void sendMsg(final String tarAccount, ChatMessage msg, boolean withSessionAccount,
            final String sessionAccount, int fromSource,ResultCallback callback) {
        Assert.assertNotNull(msg);
        Log.i(className, "sending message to " + tarAccount + " type " + msg.msgType);
        msg.senderAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        msg.receiverAccount = tarAccount;
        // Seconds since the epoch, cast to int; about 1.7e9 today, which fits below
        // Integer.MAX_VALUE of about 2.1e9.
        msg.contentIndexExtra = (int) (System.currentTimeMillis() / 1000);
        // Send state 1 marks the message as sending; 2 is sent and 3 is failed, as used in
        // onSendMsgResponse and countMessageSendState.
        msg.subContentType = 1;
        msg.extraInt3 = fromSource;
        
        final String loginKey = ManagerProxy.getManager(INetworkManager.class).getLoginKey();
        // The current login key is stored with the message and passed on, so the database row and
        // the later request carry the same key.
        msg.sensitiveKey = loginKey;
        
        final boolean isGroup = withSessionAccount;
        final ResultCallback cb = callback;
        messageStorage.addMessage(
                tarAccount,
                msg,
                ManagerProxy.getManager(AccountService.class).getMyAccount(),
                loginKey, 
                new SendMsgCallback(this, msg, tarAccount, loginKey, isGroup, sessionAccount, fromSource, cb));
    }


    @Override
    public void deleteMsg(String tarAccount, ChatMessage msg, ResultCallback callback) {
        Log.d(TAG, "delete msg %s %d", tarAccount, msg.contentIndex);
        List<ChatMessage> msgList = new ArrayList<ChatMessage>(1);
        msgList.add(msg);
        deleteMsg(tarAccount, msgList, callback);
    }
    
    public void deleteMsg(final String tarAccount, final List<ChatMessage> msgList, final ResultCallback callback) {
        // Null or empty input reports -100004 to the callback, if one is given, and touches no
        // table.
        if (msgList == null || msgList.size() == 0) {
            if (callback != null) {
                callback.onResult(-100004, "");
            }
            return ;
        }
        // Rows are deleted by client id (contentIndex). The full message list goes to
        // DeleteAttachmentCallback so the attachment files can be found after the delete.
        List<Integer> clientIds = new ArrayList<Integer>(msgList.size());
        for (ChatMessage msg : msgList) {
            clientIds.add(msg.contentIndex);
        }
        
        messageStorage.deleteMessages(
                tarAccount,
                clientIds,
                new DeleteAttachmentCallback(this, msgList, callback, tarAccount));
    }
    
    @Override
    public void deleteAllMsgByAccount(String account, ResultCallback callback) {
        // Drops the whole per-peer table; DeleteAllMsgCallback gets the account for the follow-up
        // work.
        messageStorage.dropTable(account, new DeleteAllMsgCallback(this, account, callback));
    }
    
    
    public void deleteAllMsg(ResultCallback callback) {
    }

    @Override
    public String getCurrentChattingAccount() {
        return chattingAccount;
    }
    

    @Override
    public boolean isChattingWith(String account) {
        // A null account or a paused chat gives false, even when the account matches
        // chattingAccount.
        return (account != null && chatActive && account.equals(getCurrentChattingAccount()));
    }

    @Override
    public boolean downloadAttachment(String targetName, int clientMsgId, final int serverMsgId, final String key,
            final ResultCallback callback) {
        // Both ids must be non-zero and the key non-empty; a message without these has nothing to
        // download.
        if (clientMsgId == 0 || serverMsgId == 0 || key == null || key.length() <= 0) {
            Log.d(TAG, "invalid msg [%d], has no attachment", clientMsgId);
            return false;
        }
        
        if (chattingCache == null) {
            Log.w(TAG, "cache is null, can not download attachment", clientMsgId);
            return false;
        }
        
        MessageCache cache = chattingCache.getCache(targetName);
        if (cache == null) {
            Log.w(TAG, "MessageCache is null, can not download attachment", clientMsgId);
            return false;
        }
        
        // The message must be in the chat cache of that peer; messages not loaded there cannot be
        // downloaded through this method.
        ChatMessage temp = cache.getMessage(clientMsgId);
        if (temp == null) {
            Log.w(TAG, "clientMsgId [%d] is not in currentCache, can not download attachment", clientMsgId);
            return false;
        }
        
        final String attachMentPath = temp.sessionAccount;
        if (attachMentPath != null && new File(attachMentPath).exists()) {
            final File smallImageFile = temp.thumbPath != null ? new File(temp.thumbPath) : null;
            if (smallImageFile != null && !smallImageFile.exists()) {
                // The thumbnail is rebuilt from the local full-size file. The database path is
                // updated before DownloadAttachmentCallback reports it.
                temp.thumbPath = GABitmapUtil.regenerateSmallImageAttach(attachMentPath);
                // 小图文件不存在，重新生成小图
                messageStorage.updateSmallAttach(
                        targetName,
                        temp.contentIndex,
                        temp.thumbPath,
                        new DownloadAttachmentCallback(this, callback, temp, attachMentPath, targetName));
            } else {
                // 小图和大图都存在
                callback.onResult(0, "", temp.thumbPath, attachMentPath, true);
                // The listener broadcast passes needUpdate false, while the direct callback above
                // passes true.
                notifyAttachmentDownload(0, "", targetName, temp.subIndex, 
                        temp.thumbPath, attachMentPath, false);
            }
            return true;
        }

        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        // Checked only after the local file test, so attachments already on disk still load
        // offline.
        if (networkType == NetworkType.UNAVAILABLE) {
            return false;
        }
        
        final ChatMessage msg = temp;

        // 在内存中找，如果有相关的ChatMessage，不需要再次请求
        if (downloadingMsgs.get(key) != null) {
            return true;
        }

        // A download recorded in the table but not in memory, for example one restored after
        // restart, is attached to this message. Its response can then be matched, and no second
        // request is sent.
        if (attachmentManager.isDownloading(msg.content)) {
            Log.d(className, "download exists %d", msg.subIndex);
            downloadingMsgs.put(key, msg);
            return true;
        }

        // 已标记为下载失败，不需要再次发送请求
        if (attachmentManager.isFailed(msg.content)) {
            if (callback != null) {
                callback.onResult(-206, 
                        ResourceHelper.getString(R.string.str_err_cannot_download_attachment));
            }
            notifyAttachmentDownload(-206, 
                    ResourceHelper.getString(R.string.str_err_cannot_download_attachment),
                    targetName, msg.subIndex, "", "", false);
            return false;
        }

        // 记录需要下载的附件到数据库
        attachmentManager.insert(
                targetName,
                msg.contentIndex,
                msg.subIndex,
                msg.content,
                msg.msgType,
                new AttachmentDownloadCallback2(this, key, msg, callback));

        return true;
    }
    
    @Override
    public void markAllBroadcastRead(String targetName) {
        Log.d(TAG, "markAllBroadcastRead targetName:%s", targetName);
        // Sets extra_int_1 to 1 on every type 10 row of the peer; checkQueryBCMessage treats rows
        // with that value as read.
        messageStorage.updateField(targetName, 10, "extra_int_1", 1, null);
    }

    @Override
    public ChatMessage getLastUnreadBroadcastMsg(String targetName) {
        return checkQueryBCMessage(targetName);
    }
    
    @Override
    public List<ChatMessage> getBroadcastMsgList(String tarAccount, int type) {
        return messageStorage.getMessagesByType(tarAccount, type);
    }
    
    /**
     * 开始聊天
     * @param target
     */
    @Override
    public void startChat(String target) {
        // The flag, the cache and the account are set before the database update, so messages
        // arriving meanwhile are already seen as belonging to the open chat.
        chatActive = true;
        initCurrentContactCache(target);
        this.chattingAccount = target;
        // StartChatCallback receives the peer and runs once the table update finishes; the chat
        // list entry is marked read right away, without waiting for it.
        messageStorage.updateMessagesByIds(
                target, 
                myAccount, 
                new StartChatCallback(this, target),
                7);
        ManagerProxy.getManager(ChatListApi.class).markReadStatus(target, MessageReadStatus.READ);
    }

    @Override
    public void endChat() {
        // The peer's cache is dropped as well as cleared, so reopening the chat in startChat
        // builds a fresh cache.
        chatActive = false;
        if (chattingAccount != null && chattingCache != null) {
            chattingCache.removeCache(chattingAccount);
        }
        chattingAccount = null;
        
        if (currentContactCache != null) {
            currentContactCache.clear();
        }
    }

    @Override
    public void pauseChat() {
        // Keeps chattingAccount and the cache, so new messages still fill the cache, but
        // isChattingWith returns false until startChat runs again.
        chatActive = false;
    }

    @Override
    public void getLatestHistory(String targetName, int pageSize, ResultCallback callback) {
        // Prepares the peer table first; LatestHistoryCallback then loads the newest pageSize
        // messages.
        messageStorage.initMessageTable(
                targetName, 
                new LatestHistoryCallback(this, pageSize, targetName, callback));
    }
    
    @Override
    public void getHistory(String targetName, int pageSize, int startIndex, ResultCallback callback) {
        Log.d(TAG, "getHistory count %d startId %d", pageSize, startIndex);
        // A page size of zero or less falls back to 20; for example getHistory(name, 0, 150, cb)
        // asks for 20 rows from index 150.
        int count = defaultPageSize;
        if (pageSize > 0) {
            count = pageSize;
        }
        messageStorage.updateShow(
                targetName, 
                startIndex, 
                count, 
                new HistoryCallback2(this, targetName, callback, startIndex));
    }

    @Override
    public List<ChatMessage> getChattingMsgList(String accountName) {
        // Returns null, not an empty list, when no cache exists for the account; callers must
        // check for null.
        List<ChatMessage> result = null;
        if (chattingCache == null) {
            Log.d("hjw", "chattingCache is null");
            return result;
        }
        
        MessageCache cache = chattingCache.getCache(accountName);
        if (cache == null) {
            Log.d("hjw", "MessageCache is null");
            return result;
        }
        
        // Copies and sorts the cached messages, so callers can change the returned list without
        // touching the cache.
        return getTargetAccountChatList(cache.getAll());
    }
    
    public void updateThumbImage(String targetName, int clientMsgId, String key, ResultCallback callback) {
        // Client id 0 marks a message with no stored row, so nothing is updated and the callback
        // is not called.
        if (clientMsgId == 0) {
            return ;
        }
        messageStorage.updateSmallAttach(
                targetName,
                clientMsgId,
                key,
                new ThumbImageUpdateCallback(this, targetName, clientMsgId, key, callback));
    }

    @Override
    public void insertLocalSysMessage(String tarAccount, String content) {
        addLocalSysMsg(tarAccount, content);
    }
    
    public List searchMessages(String keywords, String targetName) {
        return null;
    }

    //下面皆为内部方法=======================================================================

    final void downloadAttachmentImpl(final int counter, final String key, final ResultCallback callback) {
        Log.d(TAG, "downloadAttachmentImpl %d %s", counter, key);
        TextRequest2 req = this.getProtoReq(TextRequest2.class);
        req.text = key;
        req.count = counter;
        sendRequest(38, req, requestTimeoutMillis, callback);
    }
    
    private void initCurrentContactCache(String targetName) {
        // Reuses the peer's cache if one exists, so messages already cached stay visible when a
        // paused chat is resumed.
        final MessageCache tempCache = chattingCache.getCache(targetName);
        if (tempCache == null) {
            final MessageCache contactCache = chattingCache.createCache(targetName);
            currentContactCache = contactCache;
        } else {
            currentContactCache = tempCache;
        }
    }

    final void updateChattingCache(String account, ChatMessage msg) {
        chattingCache.updateMessage(account, msg);
    }
    
    final void removeFromSending(String account, int remoteMsgId) {
        sendingCache.remove(account, remoteMsgId);
    }
    
    final void addSending(ChatMessage msg) {
        sendingCache.add(msg);
    }
    
    private boolean isSending(String account, int remoteMsgId) {
        if (sendingCache == null) {
            return false;
        }
        return sendingCache.contains(account, remoteMsgId);
    }
    
    
    /**
     * 判断自己发出的、处于发送中状态的消息是否仍在发送，否则标记为发送失败
     * @param msgMap
     */
    final void countMessageSendState(Map<Integer, ChatMessage> msgMap) {
        if (msgMap == null) {
            return ;
        }
        Iterator<Map.Entry<Integer, ChatMessage>> entry = msgMap.entrySet().iterator();
        while (entry.hasNext()) {
            Map.Entry<Integer, ChatMessage> tempMsg = entry.next();
            int clientId = tempMsg.getKey();
            ChatMessage msg = tempMsg.getValue();
            // Received messages are never in the sending cache and are left as they are.
            if (!myAccount.equals(msg.senderAccount)) {
                continue;
            }
            
            if (msg.subContentType != 1) {
                continue;
            }

            if (isSending(msg.getPeerAccount(), clientId)) {
                msg.subContentType = 1;
            } else {
                msg.subContentType = 3;
            }
        }
    }
    
    final void deleteAttachmentByAccount(String account) {
        // Removes the peer's whole attachment cache directory through the file cache service.
        List<String> tempList = new ArrayList<String>(1);
        tempList.add(account);
        ManagerProxy.getManager(FileCacheService.class).cleanSubCacheDirByNames(tempList);
    }
    
    final void deleteAttachment(List<ChatMessage> needDeleteList) {
        if (needDeleteList == null || needDeleteList.size() == 0) {
            return ;
        }
        List<String> clearPathList = new ArrayList<String>();
        for (ChatMessage msg : needDeleteList) {
            // Thumbnail and full-size paths are collected separately, and empty or null paths are
            // skipped. A voice message with only sessionAccount set adds a single path.
            if (msg.thumbPath != null && msg.thumbPath.length() > 0) {
                clearPathList.add(msg.thumbPath);
            }
            if (msg.sessionAccount != null && msg.sessionAccount.length() > 0) {
                clearPathList.add(msg.sessionAccount);
            }
        }
        // The file cache service is only called when at least one path was found.
        if (clearPathList.size() > 0) {
            ManagerProxy.getManager(FileCacheService.class).cleanFiles(clearPathList);
        }
    }
    
    private void deleteOldCache(String targetName) {
    }

    private List<ChatMessage> getCopiedList(Map<Integer, ChatMessage> map) {
        // Messages whose clone fails are logged and left out, so the result can be shorter than
        // the map.
        List<ChatMessage> copiedList = new ArrayList<ChatMessage>(map.size());
        Iterator<ChatMessage> it = map.values().iterator();
        while (it.hasNext()) {
            ChatMessage origin = it.next();
            try {
                ChatMessage copy = origin.cloneMessage();
                copiedList.add(copy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copiedList;
    }
    
    private void resendImpl(final String tarAccount, ChatMessage msgInList, int fromSource) {
        // The message found in currentContactCache is the instance that is changed and sent, not
        // the caller's copy. Its sessionAccount decides whether the attachment is sent again.
        Assert.assertNotNull(msgInList);
        Log.d(TAG, "resend clientId [%d]", msgInList.contentIndex);
        boolean withSubAccount = false;
        if (msgInList != null) {
            withSubAccount = (msgInList.sessionAccount != null && msgInList.sessionAccount.length() > 0);
        }
        final String sessionAccount = withSubAccount ? msgInList.sessionAccount : null;
        
        
        final ChatMessage realSendingMsg = currentContactCache.getMessage(msgInList.contentIndex);
        if (realSendingMsg == null) {
            Log.w(TAG, "can not found msg clientId [%d] in cache", msgInList.contentIndex);
            return ;
        }
        
        final boolean isGroupMsg = withSubAccount;
        final int sendingSource = fromSource;
        // 修改cache中的状态
        realSendingMsg.subContentType = 1;
        updateChattingCache(tarAccount, realSendingMsg);
        // 加入到sendingCache
        addSending(realSendingMsg);
        // 更新数据库
        final String loginKey = ManagerProxy.getManager(INetworkManager.class).getLoginKey();
        // The row is given the current login key before UpdateLoginKeyCallback sends the message
        // again with the same key.
        messageStorage.updateSenderKey(
                tarAccount,
                msgInList.contentIndex,
                loginKey,
                new UpdateLoginKeyCallback(this, realSendingMsg, tarAccount, loginKey, isGroupMsg, sessionAccount,
                        sendingSource));
    }

    
    
    final void sendMsgImp(final String tarAccount, final ChatMessage msg, final String loginKey,
            final boolean isGroup, final String sessionAccount, final int sendingSource,ResultCallback callback) {

        // The request is built and sent on the main thread by SendRequestTask2; sessionAccount is
        // not passed to it.
        this.postToMainThread(new SendRequestTask2(this, tarAccount, msg, isGroup, loginKey, sendingSource, callback));
    }
    
    private void addLocalSysMsg(String tarAccount, String content) {
        // Type 7 is a local system line. It is stored without a login key and never sent.
        // getChatMsgCount skips this type when counting.
        ChatMessage msg = ChatMessage.create(7, myAccount, tarAccount);
        msg.content = content;
        msg.contentIndexExtra = (int) (System.currentTimeMillis() / 1000);
        messageStorage.addMessage(
                tarAccount, 
                msg, 
                myAccount, 
                null, 
                new InsertSysMsgCallback(this, tarAccount));
    }

    // 通过错误CODE去判断错误信息
    private String getErrMsgByCode(int retCode) {
        // Only -202, -213 and -210 map to a text; any other code returns null, and
        // onSendMsgResponse then adds no system line.
        String errMsg;
        switch (retCode) {
        case -202:
            errMsg = ResourceHelper.getString(R.string.chatting_err_not_friend);
            break;
        case -213:
            errMsg = ResourceHelper.getString(R.string.chatting_err_muted);
            break;
        case -210:
            errMsg = ResourceHelper.getString(R.string.chatting_err_not_group_member);
            break;
        default:
            errMsg = null;
            break;
        }
        return errMsg;
    }
    
    private void uploadAttachment(
            int subMsgId,
            String key,
            String path,
            CallInStatus atDesc,
            ResultCallback callback) {
        // Reads the whole file and sends it as one chunk with command 23. A negative read length
        // reports -100009, and a missing or unreadable file reports -100201. The callback receives
        // the upload response through onUploadResponse.
        try {
            Log.d("AttachmentManager", "start upload attachment");
            FileInputStream fis = new FileInputStream(path);
            byte[] data;
            int len;
            try {
                // The buffer is sized from available(), and the stream is closed in the finally
                // block even if the read throws.
                data = new byte[fis.available()];
                len = fis.read(data);
            } finally {
                fis.close();
            }
            if (len < 0) {
                if (callback != null) {
                    callback.onResult(-100009, null);
                }
                return ;
            }
            
            FileChunk req = this.getProtoReq(FileChunk.class);
            // The server message id goes in version, the server-issued key in fileName, and the
            // serialized status or an empty array in checksum.
            req.version = subMsgId;
            req.fileName = key;
            req.chunkData = data;
            if (atDesc != null) {
                req.checksum = atDesc.toByteArray();
            } else {
                req.checksum = new byte[0];
            }
            
            sendRequest(23, req, requestTimeoutMillis, callback);
            return ;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "%s is not exists, %s", path, e);
        } catch (IOException e) {
            Log.e(TAG, "Exception occurs when inputStream file : %s, %s", path, e);
        }
        if (callback != null) {
            callback.onResult(-100201, null);
        }
    }

    /**
     * Groups messages by peer account in arrival order and adds each server id to retryMap for its
     * peer. Every message is set to sent state 2, and messages of the open chat get read category
     * 1. When retryMap is null a local map is used, so the caller receives no ids. Two messages
     * with the same server id and peer collapse to the later one in the result map, but both ids
     * stay in the list.
     */
    private Map<String, Map<Integer, ChatMessage>> classifyMessageAndMarkReadIfIsTarget(List<ChatMessage> msgList,
            Map<String, List<Integer>> retryMap) {
        if (retryMap == null) {
            retryMap = new LinkedHashMap<String, List<Integer>>();
        }
        Map<String, Map<Integer, ChatMessage>> messageMap = new LinkedHashMap<String, Map<Integer, ChatMessage>>();
        for (ChatMessage msg : msgList) {
            final String targetName = msg.getPeerAccount();
            // Messages for the peer on screen are marked with category 1, which getChatMsgCount
            // excludes from the unread count.
            if (chatActive && chattingAccount != null && targetName.equals(chattingAccount)) {
                msg.contentCategory = 1;
            }
            if (messageMap.get(targetName) == null) {
                messageMap.put(targetName, new LinkedHashMap<Integer, ChatMessage>());
            }
            if (retryMap.get(targetName) == null) {
                retryMap.put(targetName, new ArrayList<Integer>());
            }
            
            // A missing time falls back to subType, the value the send response also writes into
            // subType.
            if (msg.contentIndexExtra == 0) {
                msg.contentIndexExtra = msg.subType;
            }
            
            // 如果是语音消息，但是文件不存在，做一次标记
            if (msg.msgType == 3 && (msg.content == null
                    || !new File(getAttachmentDownloadPath(msg.content)).exists())) {
                msg.flagH = 1;
            }
            
            // 不判断已读未读，直接置状态
            msg.subContentType = 2;
            messageMap.get(targetName).put(msg.subIndex, msg);
            retryMap.get(targetName).add(msg.subIndex);
        }
        return messageMap;
    }

    private List<ChatMessage> getTargetAccountChatList(Collection<ChatMessage> cache) {
        // Never returns null; an empty collection gives an empty list and skips the sort.
        List<ChatMessage> tempList = new ArrayList<ChatMessage>(cache.size());
        if (cache.size() > 0) {
            tempList.addAll(cache);
            Collections.sort(tempList);
        }
        return tempList;
    }
    
    final void queryUpdateLastMsgSimply(String tarAccount) {
        // Reloads the peer's messages for the current account; LastMsgQueryCallback handles the
        // result.
        messageStorage.queryAccountMessages(
                tarAccount, 
                myAccount, 
                new LastMsgQueryCallback(this, tarAccount));
    }
    
    final void notifyGuildBC(String tarAccount, ChatMessage msg) {
        EventCenter.notifyClients(IMessageUIEvent.GuildBroadcastEvent.class, "onReceiveGuildBroadcast", tarAccount, msg);
    }
    
    private void notifySendGuildBroadcastSuccessful(String tarAccount, ChatMessage msg) {
        // Only type 10 broadcasts raise the sent event.
        if (msg.msgType == 10) {
            EventCenter.notifyClients(IMessageUIEvent.GuildBroadcastEvent.class, "onSendGuildBroadcast", tarAccount, msg);
        }
    }
    
    final void notifyUI(String tarAccount) {
        // Nothing is sent when the peer has no cache; listeners get a sorted copy of the cached
        // messages.
        final MessageCache cache = chattingCache.getCache(tarAccount);
        if (cache == null) {
            return ;
        }

        final List<ChatMessage> msgList = getTargetAccountChatList(cache.getAll());
        EventCenter.notifyClients(IMessageUIEvent.class, "onMsgListChanged", tarAccount, msgList);
    }
    
    final void notifyReceiveNewMsg(String tarAccount, List<ChatMessage> msgList) {
        if (msgList == null || msgList.size() == 0) {
            return ;
        }
        
        // Own messages, such as ones synced back from another device, are removed; the event fires
        // only when at least one received message is left.
        List<ChatMessage> filterList = new ArrayList<ChatMessage>(msgList.size());
        for (ChatMessage msg : msgList) {
            if (msg.senderAccount.equals(myAccount)) {
                continue;
            }
            filterList.add(msg);
        }
        
        if (filterList.size() > 0) {
            EventCenter.notifyClients(IMessageUIEvent.NewMessageEvent.class, "onReceiveNewMessage", tarAccount, filterList);
        }
    }
    
    final void notifySendNewMsg(String tarAccount, ChatMessage msg) {
        try {
            // Listeners get a clone rather than the cached instance; if cloning fails the event is
            // skipped and only a log is written.
            EventCenter.notifyClients(IMessageUIEvent.NewMessageEvent.class, "onSendNewMessage", tarAccount, msg.cloneMessage());
        } catch (CloneNotSupportedException e) {
            Log.e(TAG, "error when notifySendNewMsg tarAccount [%s] Message [%s]", tarAccount, msg.toString());
            Log.e(TAG, e);
        }
    }
    
    final void notifySendNewFloatMsg(String tarAccount, ChatMessage msg) {
        // Only messages sent from the floating window, source 2, raise the float event.
        if (msg.extraInt3 == 2) {
            try {
                EventCenter.notifyClients(IMessageUIEvent.NewFloatMessageEvent.class, "onSendNewFloatMessage", tarAccount,
                        msg.cloneMessage());
            } catch (CloneNotSupportedException e) {
                Log.e(TAG, "error when onSendNewFloatMessage tarAccount [%s] Message [%s]", tarAccount, msg.toString());
                Log.e(TAG, e);
            }
        }
    }
    
    private void updateTeamVoiceCallInExceedTime(String account, int exceedTime) {
        ManagerProxy.getManager(TeamVoiceService.class).updateCallInCoolDown(account, exceedTime);
    }
    
    private void notifySendCallInMsgFailed(String tarAccount, int errCode, String errMsg) {
        ManagerProxy.getManager(TeamVoiceService.class).onSendCallInMsgFailed(tarAccount, errCode, errMsg);
    }
    
    final void notifyReceiveCallInMsg(List<ChatMessage> msgList) {
        ManagerProxy.getManager(TeamVoiceService.class).onReceiveCallInMsg(msgList);
    }
    
    final void notifyReceiveCallInEndMsg(List<ChatMessage> msgList) {
        ManagerProxy.getManager(TeamVoiceService.class).onReceiveCallInEndMsg(msgList);
    }
    
    final void notifyReceiveSessionCreateMsg(Collection<VersionedKeyIndex> msgList) {
        ManagerProxy.getManager(TeamVoiceService.class).onReceive1v1SessionCreateMsg(msgList);
    }
    
    final void notifyReceiveSessionCloseMsg(Collection<VersionedKey> msgList) {
        ManagerProxy.getManager(TeamVoiceService.class).onReceive1v1SessionCloseMsg(msgList);
    }

    final void notifyUIError(int retCode, String retMsg) {
        EventCenter.notifyClients(IMessageUIEvent.class, "onError", retCode, retMsg);
    }
    
    final void notifyTeamVoiceMsg(Set<String> uidSet) {
        ManagerProxy.getManager(TeamVoiceService.class).onReceiveTeamVoiceMsg(uidSet);
    }
    
    final void notifyLastMsgChanged(String targetName, ChatMessage msg, int oldType, int newType) {
        EventCenter.notifyClients(IMessageEvent.class, "onLastMsgChanged", targetName, msg, oldType, newType);
    }
    
    final void notifyAttachmentDownload(
            int retCode,
            String retMsg,
            String tarAccount,
            int subMsgId,
            String path,
            String attachmentPath,
            boolean needUpdate) {
        // Every download outcome goes through this broadcast, with empty paths on failure.
        EventCenter.notifyClients(IMessageEvent.AttachmentEvent.class, "onAttachmentDownload", retCode, retMsg,
                tarAccount, subMsgId, path, attachmentPath, needUpdate);
    }
    
    
    final void requestMarkMsgRead(String tarAccount, int subMsgId) {
        // The peer goes in query and the server message id in pageSize. It is sent with command 26
        // through the network manager, so no callback is registered and no response is handled
        // here.
        PageRequest6 req = this.getProtoReq(PageRequest6.class);
        req.query = tarAccount;
        req.pageSize = subMsgId;
        ManagerProxy.getManager(INetworkManager.class).send(26, req);
    }
    
    private void onSyncMessage(int cmd, List<SyncItem> syncLst, boolean highPriority) {
        // Only command 1 is handled. Items that fail to parse are logged and dropped, so the saved
        // batch can be smaller than syncLst.
        if (1 == cmd) {
            List<ChatMessage> msgList = new ArrayList<ChatMessage>(syncLst.size());
            for (SyncItem item : syncLst) {
                try {
                    ImMessagePb pb = ImMessagePb.parseFrom(item.data);
                    msgList.add(ChatMessage.fromRaw(pb));
                } catch (InvalidProtocolBufferNanoException e) {
                    Log.e(TAG, "InvalidProtocolBufferException, %s", e);
                }
            }
            this.onSyncMessageImpl(msgList, highPriority);
        }
    }
    
    @Override
    public void mergeMsgHistoryToTable(final List<ChatMessage> historyList) {
        // The history list is handed straight to the table, without the grouping and state changes
        // of the sync path.
        messageStorage.insertMessages(historyList);
    }
    
    private void onSyncMessageImpl(final List<ChatMessage> msgList, final boolean highPriority) {
        // The retry map is filled by classify but is not passed to the save call.
        final Map<String, List<Integer>> retryMap = new LinkedHashMap<String, List<Integer>>();
        Map<String, Map<Integer, ChatMessage>> messageMap = 
                classifyMessageAndMarkReadIfIsTarget(msgList, retryMap);
        
        // SQL提交
        messageStorage.saveMessages(
                messageMap, 
                ManagerProxy.getManager(AccountService.class).getMyAccount(),
                ManagerProxy.getManager(INetworkManager.class).getLoginKey(),
                new InsertMsgCallback(this, highPriority));
    }
    
    @Override
    public void onNotify(int cmdId, NotifyPacket packet) {
        // A pushed message takes the same path as a synced one, as a one-element batch with high
        // priority.
        if (cmdId == 1) {
            ImMessagePb pb = parsePbData(ImMessagePb.class, packet.data);
            if (pb != null) {
                ChatMessage msg = ChatMessage.fromRaw(pb);
                List<ChatMessage> list = new ArrayList<ChatMessage>(1);
                list.add(msg);
                onSyncMessageImpl(list, true);
            }
        }
    }
    
    @Override
    public void onSync(int cmd, List<SyncItem> syncLst) {
        // Live sync is high priority and syncing back is low; the flag is passed through to
        // InsertMsgCallback.
        onSyncMessage(cmd, syncLst, true);
    }
    
    @Override
    public void onSyncingBack(int cmd, List<SyncItem> syncLst) {
        onSyncMessage(cmd, syncLst, false);
    }


    @Override
    public void onResp(int resultCode, int seq, int cmd, byte[] respData, byte[] extra) {
        // Responses that arrive while the manager is disabled are dropped, and their callbacks
        // stay registered.
        if (!this.isEnabled()) {
            return ;
        }

        // The callback is removed before dispatch, so each request sequence gets at most one
        // answer.
        ResultCallback callback = this.removeCallback(seq);
        
        switch(cmd) {
        case 38: { // 通过Key的下载
            onDownloadResponse(resultCode, seq, cmd, respData, extra, callback);
        } break;
        
        case 11: {
            onSendMsgResponse(resultCode, cmd, respData, extra, callback);
        } break;

        case 23: {
            onUploadResponse(resultCode, seq, cmd, respData, extra, callback);
        } break;
        
        default:
            break;
        }
    }
    
    /**
     * The extra bytes are the sent request, with token as the peer and offset as the client id,
     * which locate the message in sendingCache. A non-negative server code counts as success. The
     * message gets its server id, time and key, and then either uploads its attachment or is
     * marked sent. Any other outcome, including a network error, falls through to the failure
     * block. There the message is marked 3, listeners are told and the callback gets the error.
     */
    private void onSendMsgResponse(int resultCode, int cmd, byte[] respData, byte[] extra, ResultCallback callback) {
        Log.i(TAG, String.format("cmd:%d, result:%d", cmd, resultCode));
        
        String retMsg = "";
        
        try {
            ChatMessage realSendingMsg = null;
            UploadRequest req = UploadRequest.parseFrom(extra);
            SearchParams resp = SearchParams.parseFrom(respData);
            final String targetName = req.token;
            realSendingMsg = sendingCache.get(targetName, req.offset);
            // If the message is no longer in sendingCache the method returns before any update or
            // callback.
            if (realSendingMsg == null) {
                Log.e(TAG, "realSendingMsg null !!!, cid %d", req.offset);
                return ;
            }

            if (resultCode != 0) {
                retMsg = "";
            } else {
                Log.d(TAG, "sendMsgResp : %s", resp.toString());
                // A response without a client status is treated as a parse failure, -100003.
                if (resp.client == null) {
                    resultCode = -100003;
                    retMsg = "";
                } else {
                    resultCode = resp.client.code;
                    retMsg = resp.client.message;
                    if (resultCode >= 0) {
                        if (StringUtils.isEmpty(resp.language)) {
                            Log.w(TAG, "login key different");
                        }
                        
                        Log.i(TAG, "sendMsgResp : %s", resp.toString());
                        
                        // A non-empty locale field is the attachment key issued by the server,
                        // meaning the message still needs its file uploaded. The local path is
                        // read from sessionAccount before content is overwritten with the key.
                        boolean hasAttachment = !StringUtils.isEmpty(resp.locale);
                        final String byteArrayKey = realSendingMsg.sessionAccount;
                        // 将与clientId相关的SubMsgId更新
                        ChatMessage sentMsg = realSendingMsg;
                        // Server id, time and key are written into the sending instance so the
                        // cache and table rows match the server.
                        sentMsg.subIndex = resp.endIndex;
                        sentMsg.subType = resp.maxResults;
                        sentMsg.sensitiveKey = resp.language;
                        if (hasAttachment) {
                            // 需要提交附件
                            sentMsg.content = resp.locale;
                            
                            // The message stays in sendingCache while the upload runs;
                            // UploadAttachmentCallback gets the message and peer to finish the
                            // send.
                            uploadAttachment(
                                    resp.endIndex,
                                    resp.locale, 
                                    byteArrayKey, 
                                    sentMsg.atDescription, 
                                    new UploadAttachmentCallback(this, this, sentMsg, targetName));
                        } else {
                            // 不需要提交附件
                            sentMsg.subContentType = 2;
                             
                            // 更新数据库中的发送状态
                            messageStorage.updateSentStatus(
                                    targetName, 
                                    sentMsg, 
                                    2, 
                                    null);
                           
                            // 发送之后，最后一条消息会产生变化
                            notifyLastMsgChanged(targetName, sentMsg, -1, sentMsg.subType);
                            
                            // 更新cache
                            updateChattingCache(targetName, sentMsg);
                            
                            // 将已发送消息从sendingCache中移除
                            removeFromSending(targetName, sentMsg.contentIndex);
                            
                            // 通知UI更新自己在等待发送的Msg
                            notifyUI(targetName);
                            
                            // 通知其他模块，消息已发送
                            notifySendNewMsg(targetName, sentMsg);
                            // Each notifier checks its own condition: source 2 for the float event
                            // and type 10 for the broadcast event.
                            notifySendNewFloatMsg(targetName, sentMsg);
                            notifySendGuildBroadcastSuccessful(targetName, sentMsg);
                            
                            // 通知模块，组队语音
                            if (sentMsg.isTeamVoiceCall()) {
                                // The sort order field of the response is passed to the team voice
                                // service as the call-in cool down.
                                updateTeamVoiceCallInExceedTime(targetName, resp.sortOrder);
                            }
                            
                            // Statistics are reported only on this path, after a full send without
                            // an attachment.
                            statisticSendMessage(sentMsg);
                        }

                        if (callback != null) {
                            // The success callback runs for both the attachment and the plain
                            // path, then the method returns, skipping the failure block.
                            callback.onResult(0, resp.client.message);
                        }
                        return ;
                    } else {
                        Log.e(TAG, "sendMsgResp ret %d", resultCode);
                        String sysMessage = null;
                        // Codes -216 and -217 show the server text as a system line in the chat.
                        // Other codes use the fixed text of getErrMsgByCode, if any.
                        if (isErrShownInListOnly(resultCode)) {
                            sysMessage = retMsg;
                        } else {
                            sysMessage = getErrMsgByCode(resultCode);
                        }
                        // 用聊天系统消息显示返回的错误消息
                        if (sysMessage != null && sysMessage.length() > 0) {
                            addLocalSysMsg(targetName, sysMessage);
                        }
                    }
                }
            }
            
            // 组队语音数据维护
            if (realSendingMsg.isTeamVoiceCall() && resp.client != null) {
                updateTeamVoiceCallInExceedTime(targetName, resp.sortOrder);
                notifySendCallInMsgFailed(targetName, resp.client.code, resp.client.message);
            }
            
            
            // 标记为发送失败
            realSendingMsg.subContentType = 3;
            messageStorage.updateSentStatus(
                    targetName, 
                    realSendingMsg, 
                    3,
                    null);
            // The failure path passes contentIndexExtra as the new value, while the success path
            // passes subType.
            notifyLastMsgChanged(targetName, realSendingMsg, -1, realSendingMsg.contentIndexExtra);
            // 更新cache
            updateChattingCache(targetName, realSendingMsg);
            // 将已发送消息从sendingCache中移除
            removeFromSending(targetName, realSendingMsg.contentIndex);
            // 通知UI更新自己在等待发送的Msg
            notifyUI(targetName);
            // 通知其他模块，消息发送失败
            notifySendNewMsg(targetName, realSendingMsg);
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(TAG, "parse pb error %s", e);
            // A parse failure skips the failure block; only the UI error and the callback below
            // report it.
            resultCode = -100003;
        }
        
        // 显示以及通知UI层错误信息
        if (!this.isErrShownInListOnly(resultCode)) {
            notifyUIError(resultCode, retMsg);
        }
        
        if (callback != null) {
            callback.onResult(resultCode, retMsg);
        }
    }
    
    private void updateIsFriendState(String account, boolean isFriend) {
        ManagerProxy.getManager(ContactService.class).updateFriendState(account, isFriend);
    }
    
    private String getAttachmentDownloadPath(String fileName) {
        // The file name is appended to the user directory as is; no separator is added here.
        return AppConfig.getFileConfig().getUserFilePath(ManagerProxy.getManager(AccountService.class).getMyUid()) + fileName;
    }
    
    private void onDownloadResponse(int resultCode, int seq, int cmd, byte[] respData, byte[] extra,
            final ResultCallback cb) {
        if (resultCode == 0) {
            DetailedResponse result = null;
            result = parseRespData(DetailedResponse.class, respData);
            Log.d(TAG, "downLoad cmd %d response ret %d : ", cmd, result.header.code);
            if (result.header.code == 0) {
                // 下载成功
                final byte[] data = result.payload;
                final int subMsgId = result.code;
                final String key = result.message;
                final String targetAccount = result.token;
                
                // The download record is deleted once the data arrives, before the message lookup,
                // so it is removed even when no waiting message is found.
                attachmentManager.deleteByKey(result.message, null);
                ChatMessage preMsg = null;
                ChatMessage downloadingMsg = null;
                boolean isPreDownload = false;

                //先看是不是语音预下载的数据
                
                preMsg = preDownloadMsgs.remove(key);
                if (preMsg != null) {
                    isPreDownload = true;
                } else {
                    downloadingMsg = downloadingMsgs.remove(key);
                    isPreDownload = false;
                }
                
                final ChatMessage attachmentMsg = (preMsg != null ? preMsg : downloadingMsg);
                // When neither map holds the key, the data is discarded and no callback or
                // broadcast is sent.
                if (attachmentMsg != null) {
                    final int userIndex = ManagerProxy.getManager(AccountService.class).getMyUid();
                    final String userPath = AppConfig.getFileConfig().getUserFilePath(userIndex);
                    String attachmentDirectory = null;
                    String smallImagePath = null;
                    String bigImagePath = userPath;
                    // Images are stored in the peer's image directory as key + ".img". The
                    // thumbnail is rebuilt from the received bytes and the old thumbnail file is
                    // deleted. Voice is stored in the peer's voice directory as key + ".amr", with
                    // no thumbnail.
                    if (attachmentMsg.msgType == 2) {
                        attachmentDirectory = AppConfig.getFileConfig().getUserImageDirPathV2(
                                userIndex, 
                                attachmentMsg.getPeerAccount());
                        bigImagePath = attachmentDirectory + result.message + ".img";
                        smallImagePath = GABitmapUtil.regenerateSmallImageAttach(data);
                        FileUtils.deleteFile(attachmentMsg.thumbPath);
                        attachmentMsg.thumbPath = smallImagePath;
                    } else if (attachmentMsg.msgType == 3) {
                        attachmentDirectory = 
                                AppConfig.getFileConfig().getUserVoiceDirPathV2(
                                        userIndex, 
                                        attachmentMsg.getPeerAccount());
                        bigImagePath = attachmentDirectory + result.message + ".amr";
                        // 不创建小图
                    }
                    
                    // For other types no directory is chosen, so the containment check is skipped
                    // and the write target stays the user file path.
                    boolean isPathValid = attachmentDirectory == null
                            || isWithinDirectory(attachmentDirectory, bigImagePath);
                    boolean isSuccess = isPathValid && writeFile(bigImagePath, data);
                    // On failure both paths are blanked and the code becomes -100012. The cache,
                    // the database update and the callback below then all see empty paths together
                    // with the error. The partial file is only deleted when its
                    // path passed the directory check, so no file outside the directory is ever
                    // touched.
                    if (!isSuccess) {
                        if (isPathValid) {
                            new File(bigImagePath).delete();
                        }
                        bigImagePath = "";
                        smallImagePath = "";
                        resultCode = -100012;
                    }
                    
                    // The failure result from above, with its empty path, is written back here
                    // too.
                    attachmentMsg.sessionAccount = bigImagePath;
                    
                    // The cached copy shown in the chat is updated separately from attachmentMsg,
                    // which may be another instance; a failed voice download sets flagH 1 there.
                    if (chattingCache.hasCache(targetAccount)) {
                        MessageCache contactCache = chattingCache.getCache(targetAccount);
                        if (contactCache != null) {
                            ChatMessage tempAttachmentMsg = 
                                    contactCache.getMessage(attachmentMsg.contentIndex);
                            if (tempAttachmentMsg != null) {
                                tempAttachmentMsg.sessionAccount = bigImagePath;
                                tempAttachmentMsg.thumbPath = smallImagePath;
                                // 特殊处理下载失败的情况，标记为失败
                                if (tempAttachmentMsg.msgType == 3 && 
                                        !isSuccess) {
                                    tempAttachmentMsg.flagH = 1;
                                } else {
                                    tempAttachmentMsg.flagH = 0;
                                }
                            }
                        }
                    }
                    
                    // A pre-download only answers its callback with needUpdate false. Database
                    // updates for it happen later in onAttachmentPreDownloadResponse.
                    if (isPreDownload) {
                        // 预下载只回调，不保存到数据库
                        if (cb != null) {
                            cb.onResult(resultCode, "", smallImagePath, bigImagePath, false);
                        }
                    } else {
                        // 保存附件下载路径到数据库
                        messageStorage.updateAttachments(
                                targetAccount, 
                                subMsgId, 
                                smallImagePath, 
                                bigImagePath,
                                new AttachmentDownloadCallback(
                                        this, 
                                        cb, 
                                        resultCode, 
                                        smallImagePath, 
                                        bigImagePath, 
                                        targetAccount, 
                                        subMsgId));
                    }
                }
            } else { // 返回的错误码不为0
                String errMsg = result.header.message;
                int errCode = result.header.code;
                // A positive server id means the key is known; the entry is removed from both maps
                // so a later downloadAttachment can start afresh.
                if (result.code > 0) {
                    final int clientMsgId = result.code;
                    final String key = result.message;
                    // 下载失败，kick出队列
                    preDownloadMsgs.remove(key);
                    downloadingMsgs.remove(key);
                    
                    // Code -205 deletes the record, so the download can be requested again. Any
                    // other code marks the key failed, and downloadAttachment then refuses it with
                    // -206.
                    if (errCode != -205) {
                        // 数据库标记失败
                        attachmentManager.markFailed(result.message, null);
                    } else {
                        if (!StringUtils.isEmpty(result.message)) {
                            attachmentManager.deleteByKey(result.message, null);
                        }
                    }
                }
                
                if (cb != null) {
                    // The callback runs on the main thread; the broadcast below is sent from the
                    // current thread.
                    postToMainThread(new ReplyRunnable(this, cb, errCode, result));
                }
                notifyAttachmentDownload(errCode, errMsg, result.token, result.code, "", "", false);
            }
        } else {
            // 网络失败，或者超时
            TextRequest2 req = null;
            try {
                // The extra is the TextRequest2 built in downloadAttachmentImpl: text is the key
                // and count the counter. If it cannot be parsed, the method returns without any
                // callback.
                req = TextRequest2.parseFrom(extra);
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(TAG, "InvalidProtocolBufferNanoException when onDownloadResponse, %s ", e);
                return ;
            }

            final int clientMsgId = req.count;
            final String downloadKey = req.text;

            // The key is removed from both maps and its record deleted, so a timeout leaves no
            // trace and the download can be requested again.
            ChatMessage downLoadingMessage = 
                    preDownloadMsgs.remove(downloadKey);
            ChatMessage downloadingMessage = 
                    downloadingMsgs.remove(downloadKey);
            Log.d(TAG, "preDownloadMsg [%s] ", downLoadingMessage);
            Log.d(TAG, "downloadingMsg [%s] ", downloadingMessage);
            String targetAccount = "";
            if (downLoadingMessage != null) {
                targetAccount = downLoadingMessage.getPeerAccount();
            } else if (downloadingMessage != null) {
                targetAccount = downloadingMessage.getPeerAccount();
            }
            attachmentManager.deleteByKey(req.text, null);
            String errMsg = "无法下载";
            // -100001 is reported with the timeout text from resources; other codes keep the fixed
            // text above.
            if (-100001 == resultCode) {
                errMsg = 
                        ResourceHelper.getString(R.string.str_err_download_attachment_timeout);
            }
            if (cb != null) {
                postToMainThread(new ResultRunnable(this, cb, resultCode, errMsg));
            }
            notifyAttachmentDownload(resultCode, errMsg, targetAccount, clientMsgId, "", "", false);
        }
    }
    
    
    /**
     * 处理上传附件的回包
     * @param resultCode 为错误码
     * @param seq 为removeCallback的key
     * @param cmd 为服务端的cmd
     * @param respData 为服务端返回的消息体
     * @param extra 为发送消息时携带的附加消息
     * @param callback 为业务层的callback
     */
    private void onUploadResponse(
            int resultCode, 
            int seq, 
            int cmd, 
            byte[] respData, 
            byte[] extra, 
            final ResultCallback callback) {
        Log.d(TAG, "onUpload result %d", resultCode);
        // A result code of 0 passes the server status code and message to the callback. A parse
        // failure gives -100003, and a transport error passes its result code with an empty
        // message.
        if (resultCode == 0) {
            try {
                ItemRef resp = ItemRef.parseFrom(respData);
                Log.d(TAG, "upload attachment result : "  + resp.toString());
                int errorCode = resp.client.code;
                if (callback != null) {
                    callback.onResult(errorCode, resp.client.message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e(TAG, "parse uploadAttachmentResp error, %s", e);
                if (callback != null) {
                    callback.onResult(-100003, "");
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(resultCode, "");
            }
        }
    }
    
    /**
     * Scans the grouped messages in map order. The contact setting is checked per account until
     * one account has no setting or a setting of version 1. Before that flag is set, entries of
     * the own account are skipped completely. Each remaining account adds at most one to
     * validMessageCount, because the inner loop stops at the first message that is not voice and
     * has category 0.
     */
    private void notifyNoticeIfNeed(Map<String, List<ChatMessage>> retryMap) {
        ContactService contactService = ManagerProxy.getManager(ContactService.class);
        contactService.getContactSetting("");
        ManagerProxy.getManager(UserSettings.class).getTipVoiceStatus();
        
        int validMessageCount = 0;
        boolean isGACURoundPush = false;
        boolean isValidMessage = false;
        Set<String> accountSet = new HashSet<String>();
        for (Map.Entry<String, List<ChatMessage>> entry : retryMap.entrySet()) {
            String account = entry.getKey();
            List<ChatMessage> list = entry.getValue();
            if (!isGACURoundPush) {
                if (account.equals(myAccount)) {
                    isGACURoundPush = false;
                    continue;
                }
                accountSet.add(account);
                // 检查account的配置，是否需要提醒 
                CloneableConfig config = contactService.getContactSetting(account);
                if (config == null) {
                    isGACURoundPush = true;
                } else if (config.version == 1) {
                    isGACURoundPush = true;
                }
            }
            for (ChatMessage msg : list) {
                if (msg.msgType != 3 && msg.contentCategory == 0) {
                    validMessageCount++;
                    isValidMessage = true;
                    break;
                }
            }
        }
        boolean shouldNotify = isGACURoundPush & isValidMessage;
    }
    
    final Pair<Boolean, Integer> getChatMsgCount(Collection<ChatMessage> retryMsgList) {
        // Returns (false, 0) for null or empty input. Example: a type 7 line, a voice message with
        // flagH 1, and a text with category 0 give (true, 1), since only the text counts and it
        // changes the list.
        if (retryMsgList == null || retryMsgList.size() == 0) {
            return Pair.create(false, 0);
        }
        
        boolean needContactListChanged = false;
        int newMessageCount = 0;
        for (ChatMessage msg : retryMsgList) {
            // Local system lines and messages flagged by flagH, such as voice messages whose file
            // is missing, neither count as unread nor change the contact list.
            if (msg.msgType == 7 || msg.flagH != 0) {
                continue;
            }
            
            // Category 1, as set for the open chat or by markMessageRead, and the two type groups
            // excluded by isMsgCountUnread still change the contact list but add nothing to the
            // unread count.
            if (msg.contentCategory != 1 && isMsgCountUnread(msg)) { // 不屏蔽未读数
                newMessageCount ++;
            }
            
            needContactListChanged = true;
        }
        return Pair.create(needContactListChanged, newMessageCount);
    }
    
    private boolean isMsgCountUnread(ChatMessage msg) {
        return !ChatMessage.isType26Static(msg.msgType) && !ChatMessage.isRichTextType(msg.msgType);
    }
    
    private boolean isErrShownInListOnly(int errCode) {
        // These two codes are shown only as a line in the chat list; onSendMsgResponse does not
        // raise a UI error for them.
        return errCode == -216 || errCode == -217;
    }
    
    /**
     * Registers every voice message in preDownloadMsgs under its content key and builds one
     * download record for each. All records are inserted in a single call, and PreDownloadCallback
     * gets the voice messages and the peer. msgList itself is only read; other message types are
     * ignored.
     */
    final void findVoiceMsgToDownloadAndRemoveFromList(String tarAccount, Collection<ChatMessage> msgList) {
        List<ChatMessage> retryList = new ArrayList<ChatMessage>();
        List<DeviceInfo2> veDownloadingList = new ArrayList<DeviceInfo2>(msgList.size());
        for (ChatMessage msg : msgList) {
            if (msg.msgType == 3) {
                preDownloadMsgs.put(msg.content, msg);
                retryList.add(msg);

                DeviceInfo2 dInfo2 = new DeviceInfo2();
                dInfo2.account = tarAccount;
                dInfo2.channelId = msg.contentIndex;
                dInfo2.sessionId = msg.subIndex;
                dInfo2.accessKey = msg.content;
                dInfo2.type = msg.msgType;
                dInfo2.flags = msg.contentCategory;
                veDownloadingList.add(dInfo2);
            }
        }
        
        attachmentManager.insertAll(
                veDownloadingList,
                new PreDownloadCallback(this, retryList, tarAccount));
    }

    final void onAttachmentPreDownloadResponse(
            int errCode,
            final String tarAccount,
            final ChatMessage item,
            final String thumbPath,
            final String attachmentPath) {
        // On success the cached copy and the given item both get the new paths and flagH 0, so the
        // chat and the stored row agree. Voice then stores its path through
        // onVoiceDownloadFinished, and images through PreDownloadImageCallback.
        if (errCode == 0) {
            Log.d(TAG, "downloadVoice [%d] [%s] success", item.subIndex, item.content);
            if (chattingCache.hasCache(tarAccount)) {
                ChatMessage realTalkMsg = chattingCache.getCache(tarAccount).getMessage(item.contentIndex);
                if (realTalkMsg != null) {
                    realTalkMsg.sessionAccount = attachmentPath;
                    realTalkMsg.thumbPath = thumbPath;
                    realTalkMsg.flagH = 0;
                }
            }
            item.sessionAccount = attachmentPath;
            item.thumbPath = thumbPath;
            item.flagH = 0;
            
            if (item.msgType == 3) {
                onVoiceDownloadFinished(tarAccount, item, attachmentPath);
            } else if (item.msgType == 2) {
                messageStorage.updateAttachments(
                        tarAccount, 
                        item.subIndex, 
                        thumbPath, 
                        attachmentPath, 
                        new PreDownloadImageCallback(
                                this, 
                                errCode,
                                tarAccount,
                                item,
                                thumbPath,
                                attachmentPath));
            }
        } else if (errCode == -100001 && 
                item.msgType == 3) {
            // 预下载失败计入重试队列
            Log.d(TAG, "downloadVoice [%d] [%s] fail retry now", item.subIndex, item.content);
            retryDownloadQueue.add(new Pair<String, ChatMessage>(tarAccount, item));
            retryHandler.sendEmptyMessageDelayed(100, 3000);
        }
    }
    
    private void onVoiceDownloadFinished(
            final String tarAccount, 
            final ChatMessage msg,
            final String attachmentPath) {
        // The thumbnail argument is null because voice messages have no small image.
        messageStorage.updateAttachments(
                tarAccount,
                msg.subIndex,
                null, 
                attachmentPath, 
                new VoiceDownloadFinishedCallback(this, msg, tarAccount));
    }
    
    /**
     * The notification type is 2 for assistant messages and 1 for others. For example, an ordinary
     * message the user sent from another device, with no-disturb off and this chat not open, shows
     * no ticker and is silent.
     */
    final void notifyNotification(String tarAccount, ChatMessage msg, int notificationId) {
        boolean isDisturbAllowed = !ManagerProxy.getManager(NoDisturbService.class).getNodisturb(tarAccount);
        
        boolean isChatting = chatActive && tarAccount.equals(chattingAccount);
        boolean isSentByMyself = myAccount.equals(msg.senderAccount);
        
        boolean isSilence = !isDisturbAllowed;
        boolean showTicker = false;
        
        // Guild notices obey no-disturb and the open chat, and type 13 never shows a ticker.
        // Assistant messages follow the same rules without the type check. Only ordinary messages
        // also check the sender.
        if (msg.isGuildNoticeType()) {
            // 公会通知受到免打扰的影响
            showTicker = isDisturbAllowed && !isChatting && msg.msgType != 13;
        } else if (ChatMessage.isAssistantType(msg.msgType)) {
            showTicker = isDisturbAllowed && !isChatting;
        } else {
            // 普通账号消息受到免打扰的影响，自己发的消息不弹出
            showTicker = isDisturbAllowed && !isChatting && !isSentByMyself;
            // 普通账号消息，对于自己发的消息静音
            isSilence = !isDisturbAllowed || isSentByMyself;
        }
        
        notifyNotification(tarAccount,
                ChatMessage.isAssistantType(msg.msgType) ? 2 : 1,
                notificationId, 
                msg.getSenderPrefixedContent(), 
                msg.getNickname(), 
                msg.getPlainSummary(),
                showTicker,
                isSilence,
                false);
    }
    
    /**
     * 通知通知栏
     * @param tarAccount  聊天目标
     * @param notificationType  标记当前通知是否为助手通知
     * @param popupId 通知id
     * @param title 主标题
     * @param subTitle 副标题
     * @param content 提醒内容
     * @param showTicker 是否显示气泡
     * @param isSilence 是否静音
     * @param runtimeOnly 不使用
     */
    @Deprecated
    private void notifyNotification(String tarAccount,
            int notificationType,
            int popupId, 
            String title, 
            String subTitle, 
            String content,
            boolean showTicker, 
            boolean isSilence, 
            boolean runtimeOnly) {
        // All nine values are forwarded unchanged in one broadcast to the notification listeners.
        EventCenter.notifyClients(INotificationEvent.class, "onNotification",
                tarAccount,
                notificationType, 
                popupId, 
                title, 
                subTitle, 
                content,
                showTicker,
                isSilence, runtimeOnly);
    }
    
    private void notifyRemoveNotification(String targetName, int notificationId) {
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveNotification", targetName, notificationId);
    }

    /**
     * Both paths are made canonical, so ".." parts and symbolic links are resolved before
     * comparing. The separator suffix makes the directory itself and sibling names fail. For
     * example, with "/a/img", "/a/img/../x.img" becomes "/a/x.img" and fails, and "/a/imgx/k.img"
     * fails too. A resolution error counts as outside.
     */
    private boolean isWithinDirectory(String directory, String path) {
        try {
            String base = new File(directory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            Log.e(TAG, "resolve attachment path failed, %s", e);
            return false;
        }
    }

    private boolean writeFile(String fileName, byte[] data) {
        // Returns true only after write and flush both succeed. A failure while closing is ignored
        // and does not change the result.
        boolean result = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            fos.write(data);
            fos.flush();
            result = true;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "create file failed after download attachment, %s", e);
        } catch (IOException e) {
            Log.e(TAG, "download attachment error, %s", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {}
        }
        return result;
    }
    
    private ChatMessage checkQueryBCMessage(String targetName) {
        long assumedStartTime = SystemClock.elapsedRealtime();
        // Type 10 rows not marked read by markAllBroadcastRead, whose send state is neither 1 nor
        // 3. Sending and failed broadcasts are left out, so only received or sent ones match.
        String where = "extra_int_1 <> 1 AND sent_status not in (3,1)";

        ChatMessage message = messageStorage.getFirstMessage(targetName, 10, where);
        Log.i(TAG, "111xxx, getLastUnreadBroadcastMsg coast %d", SystemClock.elapsedRealtime() - assumedStartTime);
        
        return message;
    }
    
    final void statisticSendMessage(ChatMessage msg) {
        // 发送消息总量的统计
        if (msg.subIndex > 0) {
            String statisticType = "im_msg";
            String statisticTypeBySource = "1v1";
            String peerAccount = msg.getPeerAccount();
            if (AccountUtils.isGuildGroup(peerAccount) || 
                    AccountUtils.isGuildAccount(peerAccount)) {
                statisticTypeBySource = "guild_group";
            } else if (AccountUtils.isTempGroupAccount(peerAccount)) {
                statisticTypeBySource = "im_group";
            } else if (AccountUtils.isInterestGroup(peerAccount)) {
                statisticTypeBySource = "im_interest_group";
            }
            
            // Source 2 is the floating window and 0 or 1 the normal chat; any other source only
            // reaches the total below.
            if (msg.extraInt3 == 2) {
                StatisticReporter.reportEvent(null, "float_im_msg", statisticTypeBySource);
                if (msg.msgType == 3) {
                    StatisticReporter.reportEvent(null, "float_im_voice_msg", statisticTypeBySource);
                }
            } else if (msg.extraInt3 == 0
                    || msg.extraInt3 == 1) {
                StatisticReporter.reportEvent(null, statisticType, statisticTypeBySource);
                if (msg.msgType == 3) {
                    StatisticReporter.reportEvent(null, "im_voice_msg", statisticTypeBySource);
                }
            }
            
            StatisticReporter.reportEvent(null, "sum_send_msg", statisticTypeBySource);
        }
    }
    
    public void test() {
        // Builds ten synthetic sync items and feeds them through the normal sync path with high
        // priority, so they are grouped and saved like real messages.
        List<SyncItem> items = new ArrayList<SyncItem>(1);
        for (int i = 0; i < 10; i++) {
            items.add(getTestMessage(i));
        }
        this.onSyncMessage(1, items, true);
    }
    
    @Override
    public boolean isNeedDoMerge(List<OfficialAccount> records) {
        // The table decides from the given official account records whether a merge is needed.
        return messageStorage.removeAbsentAccounts(records);
    }
    
    /**
     * 修改单条ChatMessage在某个target account下的未读状态
     *
     */
    public void markMessageRead(String account, List<Integer> subIds,Integer ...ids){
        // With no server ids, the given client ids are passed to deleteMessageIds. Otherwise only
        // the cached messages get category 1, which removes them from unread counts; nothing is
        // written to the table.
        if(subIds==null||ListUtils.isEmpty(subIds)){
            messageStorage.deleteMessageIds(account,ids);
            return;
        }
        MessageCache messageCache = chattingCache.getCache(account);
        // Without a cache for the account the server ids are ignored.
        if (messageCache == null) {
            return;
        }
        for (Integer i : subIds){
            ChatMessage chatMessage=messageCache.getMessage(i);
            if (chatMessage != null) {
                chatMessage.contentCategory = 1;
            }
        }
    }
    
    private SyncItem getTestMessage(int i) {
        // Serializes extend content of type 1 into a type 21 message, wrapped as a sync item of
        // type 10; the params object is serialized but not stored in the message.
        Gson encoder = new Gson();
        ExtendParams params =  new ExtendParams();
        params.title = "给老板测试 [" + i + "]";
        params.uri = "tt://navigation/topic/52/10";
        encoder.toJson(params);
        ExtendContent content = new ExtendContent();
        content.extendType = 1;
        String paramsStr = encoder.toJson(content);
        Log.d("111xxx", paramsStr);
        ImMessagePb pb = new ImMessagePb();
        pb.fromAccount = "sample_sender";
        pb.toAccount = "sample_receiver";
        pb.content = paramsStr;
        pb.msgType = 21;
        final SyncItem syncItem = new SyncItem();
        syncItem.type = 10;
        syncItem.data = ImMessagePb.toByteArray(pb);
        return syncItem;
    }

}
