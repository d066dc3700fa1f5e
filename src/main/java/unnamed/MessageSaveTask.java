/*
 * Writes a batch of pending messages, grouped by account and keyed by server id, into per-account
 * message tables inside one transaction. For each account it updates rows whose server id is
 * already stored, merges messages that match a stored sender key into that row, and inserts the
 * rest under new client ids. It then saves the highest client id in IDS. The three per-account
 * result maps are shared with SaveTransactionListener2, which hands them to the save callback on
 * commit, or hands over empty maps on rollback.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MessageSaveTask implements Runnable {
    final MessageSyncManager syncManager;
    final SQLiteDatabase database;

    MessageSaveTask(MessageSyncManager messageSyncManager, SQLiteDatabase database) {
        this.syncManager = messageSyncManager;
        this.database = database;
    }

    @Override
    public void run() {
        // These maps are filled during the transaction and read by the listener at commit, so they
        // must exist before the transaction begins.
        Map insertedMap = new HashMap();
        Map updatedMap = new HashMap();
        Map duplicateMap = new HashMap();
        this.database.beginTransactionWithListenerNonExclusive(new SaveTransactionListener2(this, insertedMap, updatedMap, duplicateMap));
        Cursor rawQuery = null;
        Cursor query = null;
        try {
        for (Map.Entry entry : (Set<Map.Entry>) this.syncManager.pendingMessages.entrySet()) {
            String account = (String) entry.getKey();
            // This is the map object stored in pendingMessages, so the removals below also shrink
            // the manager's pending data.
            Map messages = (Map) entry.getValue();
            List insertedList = new ArrayList();
            // Each account gets its three lists up front, so the callback sees an entry for every
            // account even when a list stays empty.
            insertedMap.put(account, insertedList);
            List updatedList = new ArrayList();
            updatedMap.put(account, updatedList);
            List duplicateList = new ArrayList();
            duplicateMap.put(account, duplicateList);
            // The table and trigger statements run before any query, so an account seen for the
            // first time can be selected from and inserted into.
            this.database.execSQL(this.syncManager.messageTable.createMessageTableSQL(account));
            this.database.execSQL(this.syncManager.messageTable.createTriggerSQL(account));
            ContentValues contentValues;
            // Column 0 of each returned row is read as the server id used to find the pending
            // message, and column 1 as the client id the row already has.
            rawQuery = this.database.rawQuery(this.syncManager.messageTable.selectBySvrIdsSQL(account, messages.keySet().iterator()), null);
            if (rawQuery != null) {
                if (rawQuery.getCount() > 0) {
                    while (rawQuery.moveToNext()) {
                        int i = rawQuery.getInt(0);
                        ChatMessage chatMessage = (ChatMessage) messages.get(Integer.valueOf(i));
                        // A stored message from another sender, or of an assistant type, is
                        // refreshed and reported as updated. The user's other own messages are
                        // only dropped from the pending map, so they are neither written nor
                        // reported.
                        if (!chatMessage.senderAccount.equals(this.syncManager.myAccount) || ChatMessage.isAssistantType(chatMessage.msgType)) {
                            contentValues = new ContentValues(8);
                            contentValues.put("from_nick", chatMessage.senderName);
                            contentValues.put("to_nick", chatMessage.receiverName);
                            contentValues.put("content", chatMessage.content);
                            contentValues.put("msg_type", Integer.valueOf(chatMessage.msgType));
                            // sent_status 2 is the same value the duplicate path below writes.
                            contentValues.put("sent_status", Integer.valueOf(2));
                            if (chatMessage.atDescription != null) {
                                contentValues.put("attach_describe", chatMessage.atDescription.toByteArray());
                            }
                            contentValues.put("svr_time", Integer.valueOf(chatMessage.subType));
                            this.database.update(MessageTable.messageTableName(account), contentValues, this.syncManager.messageTable.svrIdWhere(), new String[]{new StringBuilder().append("").append(i).toString()});
                            // The stored client id replaces the one the incoming message carried,
                            // so the callback sees the id the row really has.
                            chatMessage.contentIndex = rawQuery.getInt(1);
                            updatedList.add(chatMessage);
                            messages.remove(Integer.valueOf(i));
                        } else {
                            messages.remove(Integer.valueOf(i));
                        }
                    }
                }
                rawQuery.close();
            }
            if (messages.size() != 0) {
                // -1 remains only if the cursor is null. An empty result counts as 0, and with
                // several rows the last one read wins.
                int maxClientId = -1;
                rawQuery = this.database.rawQuery(this.syncManager.messageTable.maxClientIdSQL(account), null);
                if (rawQuery != null) {
                    if (rawQuery.getCount() > 0) {
                        while (rawQuery.moveToNext()) {
                            maxClientId = rawQuery.getInt(0);
                        }
                    } else {
                        maxClientId = 0;
                    }
                    rawQuery.close();
                }
                // IDS keeps the counter from earlier runs. Taking the larger of it and the table's
                // value keeps new ids above ones handed out before, even if those rows are gone.
                query = this.database.query("IDS", new String[]{"client_id"}, "account = ? ", new String[]{account}, null, null, null);
                int cachedClientId;
                if (query == null) {
                    cachedClientId = -1;
                } else {
                    if (query.moveToFirst()) {
                        cachedClientId = query.getInt(0);
                    } else {
                        cachedClientId = 0;
                    }
                    query.close();
                }
                maxClientId = Math.max(maxClientId, cachedClientId);
                // This happens only when both cursors were null. Ending without marking success
                // rolls back the work for every account so far, and the listener reports failure
                // with empty maps.
                if (maxClientId < 0) {
                    this.database.endTransaction();
                    Log.e(MessageTable.TAG, "getQueryMaxClientIdSQL error, return");
                    return;
                }
                Iterator iterator = messages.values().iterator();
                while (iterator.hasNext()) {
                    ChatMessage message = (ChatMessage) iterator.next();
                    // Only messages with a sender key and a positive client id try the sender-key
                    // match; the rest go straight to insertion.
                    if (!(message.sensitiveKey == null || message.contentIndex <= 0)) {
                        // a message with the same sender key is already stored: mark it as sent instead of inserting it again
                        rawQuery = this.database.rawQuery(this.syncManager.messageTable.selectBySenderKeySQL(account), new String[]{new StringBuilder().append(message.contentIndex).append("").toString(), message.sensitiveKey});
                        if (rawQuery != null && rawQuery.getCount() > 0) {
                            rawQuery.moveToFirst();
                            // The matching row supplies the client id, and the full row is then
                            // loaded by that id.
                            message.contentIndex = rawQuery.getInt(0);
                            rawQuery.close();
                            query = this.database.query(MessageTable.messageTableName(account), null, " client_id = ? ", new String[]{new StringBuilder().append(message.contentIndex).append("").toString()}, null, null, null);
                            if (query == null || !query.moveToFirst()) {
                                // If that row cannot be loaded, the message leaves the batch
                                // without being inserted or reported.
                                iterator.remove();
                                if (query != null) {
                                    query.close();
                                }
                            } else {
                                ChatMessage storedMessage = this.syncManager.messageTable.cursorToMessage(query);
                                // The duplicate takes sent_status 2, show 0 and the stored row's
                                // attachment fields, and it overwrites the existing row by client
                                // id.
                                message.subContentType = 2;
                                message.sessionAccount = storedMessage.sessionAccount;
                                message.thumbPath = storedMessage.thumbPath;
                                message.flagH = 0;
                                query.close();
                                duplicateList.add(message);
                                ContentValues duplicateValues = new ContentValues();
                                if (message.subIndex > 0) {
                                    duplicateValues.put("svr_id", Integer.valueOf(message.subIndex));
                                }
                                duplicateValues.put("from_account", message.senderAccount);
                                duplicateValues.put("to_account", message.receiverAccount);
                                duplicateValues.put("from_nick", message.senderName);
                                duplicateValues.put("to_nick", message.receiverName);
                                duplicateValues.put("content", message.content);
                                duplicateValues.put("msg_type", Integer.valueOf(message.msgType));
                                if (message.atDescription != null) {
                                    duplicateValues.put("attach_describe", message.atDescription.toByteArray());
                                }
                                duplicateValues.put("svr_time", Integer.valueOf(message.subType));
                                if (message.contentIndexExtra != 0) {
                                    duplicateValues.put("client_time", Integer.valueOf(message.contentIndexExtra));
                                }
                                duplicateValues.put("status", Integer.valueOf(message.contentCategory));
                                duplicateValues.put("sent_status", Integer.valueOf(message.subContentType));
                                duplicateValues.put("sender_key", message.sensitiveKey);
                                duplicateValues.put("recv_fail", Integer.valueOf(message.flagF));
                                duplicateValues.put("show", Integer.valueOf(0));
                                Log.w(MessageTable.TAG, "cid %d sid %d loginKey %s Duplicate", Integer.valueOf(message.contentIndex), Integer.valueOf(message.subIndex), message.sensitiveKey);
                                this.database.update(MessageTable.messageTableName(account), duplicateValues, this.syncManager.messageTable.clientIdWhere(), new String[]{new StringBuilder().append(message.contentIndex).append("").toString()});
                                iterator.remove();
                            }
                            // A message matched by sender key skips the insert. When no row
                            // matches, the cursor is closed and the message falls through to be
                            // inserted as new.
                            continue;
                        } else if (rawQuery != null) {
                            rawQuery.close();
                        }
                    }
                    // With maxClientId 10, an own message carrying client id 15 keeps 15 and
                    // raises the maximum to 15. An own message carrying 7, or any message from
                    // another sender, gets 11.
                    if (message.senderAccount.equals(this.syncManager.myAccount)) {
                        if (message.contentIndex > maxClientId) {
                            maxClientId = message.contentIndex;
                        } else {
                            maxClientId++;
                            message.contentIndex = maxClientId;
                        }
                    } else {
                        maxClientId++;
                        message.contentIndex = maxClientId;
                    }
                    contentValues = new ContentValues();
                    // An insert writes every column, with fixed zeros for deleted, extra_int_1,
                    // extra_int_4 and extra_int_5.
                    contentValues.put("client_id", Integer.valueOf(message.contentIndex));
                    if (message.subIndex > 0) {
                        contentValues.put("svr_id", Integer.valueOf(message.subIndex));
                    }
                    contentValues.put("from_account", message.senderAccount);
                    contentValues.put("to_account", message.receiverAccount);
                    contentValues.put("from_nick", message.senderName);
                    contentValues.put("to_nick", message.receiverName);
                    contentValues.put("content", message.content);
                    contentValues.put("msg_type", Integer.valueOf(message.msgType));
                    contentValues.put("small_attach", message.thumbPath);
                    contentValues.put("big_attach", message.sessionAccount);
                    if (message.atDescription != null) {
                        contentValues.put("attach_describe", message.atDescription.toByteArray());
                    }
                    contentValues.put("client_time", Integer.valueOf(message.contentIndexExtra));
                    contentValues.put("svr_time", Integer.valueOf(message.subType));
                    contentValues.put("status", Integer.valueOf(message.contentCategory));
                    contentValues.put("sent_status", Integer.valueOf(message.subContentType));
                    contentValues.put("sender_key", message.sensitiveKey);
                    contentValues.put("recv_fail", Integer.valueOf(message.flagF));
                    contentValues.put("show", Integer.valueOf(message.flagH));
                    contentValues.put("deleted", Integer.valueOf(0));
                    contentValues.put("extra_int_1", Integer.valueOf(0));
                    contentValues.put("extra_int_2", Integer.valueOf(message.extraInt4));
                    contentValues.put("extra_int_3", Integer.valueOf(message.extraInt2));
                    contentValues.put("extra_int_4", Integer.valueOf(0));
                    contentValues.put("extra_int_5", Integer.valueOf(0));
                    contentValues.put("reverse_string_1", message.extraBytes);
                    contentValues.put("reverse_string_2", this.syncManager.messageTable.medalListToString(message));
                    // CONFLICT_IGNORE means a conflicting row is skipped
                    // without error. The message is already in insertedList at that point.
                    insertedList.add(message);
                    this.database.insertWithOnConflict(MessageTable.messageTableName(account), null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                }
                contentValues = new ContentValues(2);
                contentValues.put("account", account);
                // restart the client id counter before it overflows
                if (Integer.MAX_VALUE - maxClientId < 10) {
                    // For example, 2147483640 is 7 short of Integer.MAX_VALUE and is saved as 0.
                    // The next run still takes the larger of the saved value and maxClientIdSQL's
                    // result.
                    maxClientId = 0;
                }
                contentValues.put("client_id", Integer.valueOf(maxClientId));
                // Only accounts that reached the insertion pass store a counter; accounts whose
                // messages all matched by server id leave IDS unchanged.
                this.database.replace("IDS", null, contentValues);
            }
        }
        } catch (RuntimeException e) {
            // Only the latest cursor of each kind is tracked, so this closes whatever the failing
            // step left open. Ending without success then rolls back the whole batch, and the
            // listener reports failure before the exception propagates.
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
            if (query != null && !query.isClosed()) {
                query.close();
            }
            this.database.endTransaction();
            throw e;
        }
        // Marking success only after every account is processed commits the whole batch at once
        // and triggers the listener's onCommit.
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
    }
}
