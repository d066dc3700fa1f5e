/*
 * Processes the result of a batch message save, with three maps keyed by account. Sent messages
 * are cached, removed from the sending cache, counted in statistics, and trigger a refresh of
 * their account's last message. Updated messages are only cached and announced. Newly inserted
 * messages are cached and sorted by type into per-account and batch-wide events; each account then
 * starts a query whose UnreadCountCallback finishes the unread and notification work. notifyFlag
 * controls UI and new-message notifications, but not caching, statistics, last-message refreshes
 * or the batch-wide events at the end.
 */
package unnamed;

import android.util.Pair;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

class InsertMsgCallback implements MessageSaveCallback {
    final ChatMessageManager chatManager;
    final boolean notifyFlag;

    InsertMsgCallback(ChatMessageManager chatManager, boolean notifyFlag) {
        this.chatManager = chatManager;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public void onMessagesSaved(boolean success, Map<String, List<ChatMessage>> insertedMap, Map<String, List<ChatMessage>> updatedMap, Map<String, List<ChatMessage>> sentMap) {
        // On failure the method logs and returns before touching any map, so nothing is cached or
        // announced.
        if (!success) {
            Log.e(ChatMessageManager.TAG, "insert message failed");
            Assert.assertFalse(insertedMap.toString(), success);
            return;
        }
        // sent messages
        for (Map.Entry<String, List<ChatMessage>> entry : sentMap.entrySet()) {
            String key = entry.getKey();
            List<ChatMessage> value = entry.getValue();
            // Accounts with an empty list are skipped entirely and get no UI refresh or
            // last-message query.
            if (value.size() != 0) {
                for (ChatMessage chatMessage : value) {
                    // chattingCache may be null, so every loop checks it for each message before
                    // caching.
                    if (this.chatManager.chattingCache != null) {
                        this.chatManager.chattingCache.cacheMessage(key, chatMessage);
                    }
                    // Once a message is stored as sent, it is removed from the sending cache by
                    // its contentIndex.
                    this.chatManager.sendingCache.remove(key, chatMessage.contentIndex);
                    if (this.notifyFlag) {
                        this.chatManager.notifySendNewMsg(key, chatMessage);
                    }
                    this.chatManager.statisticSendMessage(chatMessage);
                }
                if (this.notifyFlag) {
                    this.chatManager.notifyUI(key);
                }
                // Runs once per account after its messages, whether or not notifyFlag is set.
                this.chatManager.queryUpdateLastMsgSimply(key);
            }
        }
        // updated messages
        for (Map.Entry<String, List<ChatMessage>> entry : updatedMap.entrySet()) {
            String key = entry.getKey();
            List<ChatMessage> value = entry.getValue();
            if (value.size() != 0) {
                // Updated messages skip the sending-cache removal, statistics and last-message
                // refresh that sent messages get.
                for (ChatMessage chatMessage : value) {
                    if (this.chatManager.chattingCache != null) {
                        this.chatManager.chattingCache.cacheMessage(key, chatMessage);
                    }
                    if (this.notifyFlag) {
                        this.chatManager.notifySendNewMsg(key, chatMessage);
                    }
                }
                if (this.notifyFlag) {
                    this.chatManager.notifyUI(key);
                }
            }
        }
        // These five collections gather events across every account in the batch, so each
        // batch-wide notification below fires at most once per save.
        ArrayList callInMsgs = new ArrayList();
        ArrayList callInEndMsgs = new ArrayList();
        LinkedHashMap<String, VersionedKeyIndex> sessionMapCreate = new LinkedHashMap<>();
        LinkedHashMap<String, VersionedKey> sessionMapClose = new LinkedHashMap<>();
        HashSet<String> teamVoiceIntentAccountSet = new HashSet<>();
        // newly inserted messages
        for (Map.Entry<String, List<ChatMessage>> entry : insertedMap.entrySet()) {
            String key = entry.getKey();
            List<ChatMessage> value = entry.getValue();
            if (value.size() != 0) {
                // Messages are prepared before any of them is cached or classified.
                MsgUtil.prepareMessages(key, value);
                ChatMessage guildBcMsg = null;
                ArrayList newMsgs = new ArrayList();
                for (ChatMessage chatMessage : value) {
                    if (this.chatManager.chattingCache != null) {
                        this.chatManager.chattingCache.cacheMessage(key, chatMessage);
                    }
                    // If several type 10 messages arrive for one account, the last one is kept,
                    // and notifyGuildBC is called once with it.
                    if (chatMessage.msgType == 10) {
                        guildBcMsg = chatMessage;
                    }
                    // Type 3 messages are still cached but are left out of the list later passed
                    // to the new-message event.
                    if (chatMessage.msgType != 3) {
                        newMsgs.add(chatMessage);
                    }
                    // A type 24 message sent from the user's own account matches none of the
                    // branches below, so it is not counted as a call-in.
                    if (chatMessage.msgType == 24 && !chatMessage.senderAccount.equals(this.chatManager.myAccount)) {
                        callInMsgs.add(chatMessage);
                    } else if (chatMessage.msgType == 28) {
                        callInEndMsgs.add(chatMessage);
                    } else if (chatMessage.msgType == 25) {
                        // A type 25 message in the user's own account is not added to the team
                        // voice set, but the guild group handling still applies.
                        if (!key.equals(this.chatManager.myAccount)) {
                            teamVoiceIntentAccountSet.add(key);
                        }
                        if (AccountUtils.isGuildGroup(key)) {
                            // Removing the key from the other map before putting it keeps each
                            // guild group in at most one map, so the later of a create or close in
                            // the batch wins. For example, type 25 followed by type 26 for one
                            // group leaves it only in the close map.
                            sessionMapClose.remove(key);
                            sessionMapCreate.put(key, (VersionedKeyIndex) chatMessage.getExtra(VersionedKeyIndex.class));
                        }
                    } else if (chatMessage.msgType == 26 && AccountUtils.isGuildGroup(key)) {
                        sessionMapCreate.remove(key);
                        sessionMapClose.put(key, (VersionedKey) chatMessage.getExtra(VersionedKey.class));
                    }
                }
                if (guildBcMsg != null && this.notifyFlag) {
                    this.chatManager.notifyGuildBC(key, guildBcMsg);
                }
                if (this.notifyFlag) {
                    this.chatManager.notifyUI(key);
                }
                // newMsgs is a separate list that was filled before this call, so changes to value
                // here do not reach the new-message event; getChatMsgCount reads value after this
                // call.
                this.chatManager.findVoiceMsgToDownloadAndRemoveFromList(key, value);
                // The boolean becomes UnreadCountCallback's isLast and the int becomes its count.
                Pair<Boolean, Integer> chatMsgCount = this.chatManager.getChatMsgCount(value);
                boolean booleanValue = chatMsgCount.first.booleanValue();
                int intValue = chatMsgCount.second.intValue();
                // key is passed as both the session key and the chat account; the query uses the
                // current account from AccountService.
                this.chatManager.messageStorage.queryAccountMessages(key, ManagerProxy.getManager(AccountService.class).getMyAccount(), new UnreadCountCallback(this, intValue, booleanValue, key, newMsgs, key));
            }
        }
        // Batch-wide events fire only when their collection is non-empty, regardless of
        // notifyFlag.
        if (callInMsgs.size() > 0) {
            this.chatManager.notifyReceiveCallInMsg(callInMsgs);
        }
        if (callInEndMsgs.size() > 0) {
            this.chatManager.notifyReceiveCallInEndMsg(callInEndMsgs);
        }
        if (sessionMapCreate.size() > 0) {
            this.chatManager.notifyReceiveSessionCreateMsg(sessionMapCreate.values());
        }
        if (sessionMapClose.size() > 0) {
            this.chatManager.notifyReceiveSessionCloseMsg(sessionMapClose.values());
        }
        if (teamVoiceIntentAccountSet.size() > 0) {
            this.chatManager.notifyTeamVoiceMsg(teamVoiceIntentAccountSet);
        }
    }
}
