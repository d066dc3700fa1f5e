/*
 * Inserts a batch of chat messages for one fixed account into its message table, inside one
 * non-exclusive transaction. The table and trigger are created first. The starting client id is
 * the larger of the table's current maximum and the counter kept in the IDS table, and the work
 * stops if both lookups fail. Each message takes the next id and is mapped column by column into a
 * row. The last id is then saved back to IDS and the transaction is committed, with
 * TransactionLogListener logging each outcome.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Built by InsertMessagesTask.toExecute, which passes the task whose table helper and message list
 * are read here.
 */
class InsertMessagesRunnable implements Runnable {
    final InsertMessagesTask task;
    final SQLiteDatabase database;

    InsertMessagesRunnable(InsertMessagesTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        // The listener logs begin, commit and rollback, and each exit path below must call
        // endTransaction.
        database.beginTransactionWithListenerNonExclusive(new TransactionLogListener(this));
        // These statements run inside the transaction, so a later rollback undoes them along with
        // the inserts.
        database.execSQL(task.table.createMessageTableSQL("100@official"));
        database.execSQL(task.table.createTriggerSQL("100@official"));
        int maxClientId = 0;
        // After the loop, maxClientId holds the max(client_id) value. -1 marks a failed query.
        Cursor cursor = database.rawQuery(task.table.maxClientIdSQL("100@official"), null);
        if (cursor != null) {
            // A result with no rows leaves the starting id at 0.
            maxClientId = cursor.getCount();
            if (maxClientId > 0) {
                maxClientId = -1;
                // The update clause runs after each successful moveToNext, so the value kept is
                // the first column of the last row.
                for (; cursor.moveToNext(); maxClientId = cursor.getInt(0))
                    ;
            } else {
                maxClientId = 0;
            }
            cursor.close();
        } else {
            maxClientId = -1;
        }
        int storedClientId;
        // The per-account counter row gives 0 when absent and -1 when the query returns no cursor.
        cursor = database.query("IDS", new String[] {
            "client_id"
        }, (new StringBuilder()).append("account").append(" = ? ").toString(), new String[] {
            "100@official"
        }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                storedClientId = cursor.getInt(0);
            } else {
                storedClientId = 0;
            }
            cursor.close();
        } else {
            storedClientId = -1;
        }
        // For example, a table max of 40 and a stored 55 give 55. The result is negative only when
        // both lookups returned -1.
        int clientId = Math.max(maxClientId, storedClientId);
        if (clientId < 0) {
            // No setTransactionSuccessful was called, so this rolls back, and the listener logs
            // the rollback.
            database.endTransaction();
            Log.e(MessageTable.TAG, "getQueryMaxClientIdSQL error, return");
            return;
        }
        // Iterating a copy means later changes to task.messages do not affect this pass.
        for (Iterator iterator = (new ArrayList(task.messages)).iterator(); iterator.hasNext();) {
            ChatMessage message = (ChatMessage) iterator.next();
            ContentValues values = new ContentValues();
            // Pre-increment makes ids continue past the start: starting at 55, three messages get
            // 56, 57 and 58, and clientId ends at 58.
            clientId++;
            values.put("client_id", Integer.valueOf(clientId));
            values.put("svr_id", Integer.valueOf(message.subIndex));
            values.put("from_account", message.senderAccount);
            values.put("to_account", message.senderAccount);
            values.put("from_nick", message.senderName);
            values.put("to_nick", message.receiverName);
            values.put("content", message.content);
            values.put("msg_type", Integer.valueOf(message.msgType));
            values.put("small_attach", message.thumbPath);
            values.put("big_attach", message.sessionAccount);
            // Without a description, the column is left out of this row's values.
            if (message.atDescription != null) {
                values.put("attach_describe", message.atDescription.toByteArray());
            }
            values.put("client_time", Integer.valueOf(message.contentIndexExtra));
            values.put("svr_time", Integer.valueOf(message.subType));
            values.put("status", Integer.valueOf(message.contentCategory));
            values.put("sent_status", Integer.valueOf(message.subContentType));
            values.put("sender_key", message.sensitiveKey);
            values.put("recv_fail", Integer.valueOf(message.flagF));
            values.put("show", Integer.valueOf(message.flagH));
            values.put("deleted", Integer.valueOf(0));
            values.put("extra_int_1", Integer.valueOf(0));
            values.put("extra_int_2", Integer.valueOf(message.extraInt4));
            values.put("extra_int_3", Integer.valueOf(message.extraInt2));
            values.put("extra_int_4", Integer.valueOf(0));
            values.put("extra_int_5", Integer.valueOf(0));
            values.put("reverse_string_1", message.extraBytes);
            values.put("reverse_string_2", task.table.medalListToString(message));
            // With CONFLICT_IGNORE a duplicate svr_id is skipped, but its client_id
            // is still used up.
            database.insertWithOnConflict(MessageTable.messageTableName("100@official"), null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }

        // Restart the stored id counter at 0 when it gets close to overflowing
        int nextClientId = Integer.MAX_VALUE - clientId >= 10 ? clientId : 0;
        // For example, clientId = 2147483640 is 7 below Integer.MAX_VALUE, so 0 is stored.
        // clientId = 2147483637 is stored as is.
        ContentValues idValues = new ContentValues(2);
        idValues.put("account", "100@official");
        idValues.put("client_id", Integer.valueOf(nextClientId));
        // Replace inserts the counter row, or swaps it for a conflicting one, so the next batch
        // starts after the last id used, or at 0 after a wrap.
        database.replace("IDS", null, idValues);
        // Success is marked only after both the messages and the counter are written, so the
        // commit covers them together.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
