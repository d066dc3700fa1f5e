/*
 * Builds SQLite statements for per-account message tables named Message_<account> and for an IDS
 * table keyed by account, and runs reads and writes on them. Most writes queue a begin-transaction
 * step on a DefaultDBExecute, usually followed by the create-table and trim-trigger statements for
 * the account, then the change, an end-transaction step, and execute with a wrapping callback.
 * Bulk or multi-step work goes to task objects through DBTaskHelper.submit, and each task gets
 * this instance so it can reuse the SQL builders. Reads use DirectQueryHelper.rawQuery and map
 * rows into ChatMessage by fixed column position, so createMessageTableSQL and cursorToMessage
 * must keep the same column order. Deletion is soft: rows get deleted = 1, and reads built with
 * notDeletedWhere skip them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

/**
 * Implements ITable for the IDS table, which has one row per account. Each row holds a client_id,
 * and REPLACE_IDS_SQL fills it with the largest client_id in a message table. The class also
 * produces the DDL, DML and queries for the per-account Message_ tables.
 */
public class MessageTable implements ITable {
    /**
     * Copies rows sent from huizhangfuwuhao@public out of the 100@official table into that
     * account's own table. SELECT * only lines up because both tables are built by
     * createMessageTableSQL with the same columns. OR IGNORE skips any row whose client_id or
     * svr_id already exists in the target.
     */
    private static final String INSERT_OFFICIAL_SQL = "INSERT OR IGNORE INTO " + messageTableName("huizhangfuwuhao@public")
            + " SELECT * from " + messageTableName("100@official") + " where from_account = 'huizhangfuwuhao@public'";
    /**
     * Runs after INSERT_OFFICIAL_SQL in getInitSQLs. It removes the copied rows from the source,
     * so the copy has to run first or those rows are lost.
     */
    private static final String DELETE_OFFICIAL_SQL = "delete from " + messageTableName("100@official")
            + " where from_account = 'huizhangfuwuhao@public'";
    /**
     * Stores the largest client_id of the moved rows under the account key in IDS. Replace
     * overwrites an existing row for that account because account is the IDS primary key.
     */
    private static final String REPLACE_IDS_SQL = "replace into IDS(account,client_id) select from_account, "
            + "max(client_id) from " + messageTableName("huizhangfuwuhao@public")
            + " where from_account = 'huizhangfuwuhao@public'";
    static final String TAG = MessageTable.class.getSimpleName();

    /**
     * Uses IF EXISTS, so dropping an account that never had a table succeeds and changes nothing.
     */
    private String dropTableSQL(String account) {
        return "DROP TABLE IF EXISTS " + messageTableName(account);
    }

    /**
     * Column order here fixes the indexes cursorToMessage reads with SELECT *: client_id is 0,
     * svr_id 1, and so on up to reverse_string_10 at 43. New columns must go at the end, or the
     * positional mapping shifts. IF NOT EXISTS lets this run before every write without error.
     */
    final String createMessageTableSQL(String account) {
        final StringBuilder stringBuilder = new StringBuilder();
        final String createMsgTable = stringBuilder.append("CREATE TABLE ").append("IF NOT EXISTS ")
                .append(messageTableName(account)).append(" ( ").append("client_id")
                .append(" int PRIMARY KEY ").append(", ").append("svr_id").append(" int unique ").append(", ")
                .append("from_account").append(" text ").append(", ").append("to_account")
                .append(" text ").append(", ").append("from_nick").append(" text ").append(", ")
                .append("to_nick").append(" text ").append(", ").append("content").append(" text ")
                .append(", ").append("msg_type").append(" int ").append(", ").append("small_attach")
                .append(" text ").append(", ").append("big_attach").append(" text ").append(", ")
                .append("attach_describe").append(" blob ").append(", ").append("svr_time")
                .append(" long ").append(", ").append("client_time").append(" long ").append(", ")
                .append("status").append(" int ").append(", ").append("sent_status").append(" int ")
                .append(", ").append("sender_key").append(" text ").append(", ")
                .append("recv_fail").append(" int ").append(", ").append("show").append(" int ")
                .append(", ").append("deleted").append(" int ").append(", ").append("extra_int_1")
                .append(" int ").append(", ").append("extra_int_2").append(" int ").append(", ")
                .append("extra_int_3").append(" int ").append(", ").append("extra_int_4")
                .append(" int ").append(", ").append("extra_int_5").append(" int ").append(", ")
                .append("reverse_int_1").append(" int ").append(", ").append("reverse_int_2")
                .append(" int ").append(", ").append("reverse_int_3").append(" int ").append(", ")
                .append("reverse_int_4").append(" int ").append(", ").append("reverse_int_5")
                .append(" int ").append(", ").append("reverse_int_6").append(" int ").append(", ")
                .append("reverse_int_7").append(" int ").append(", ").append("reverse_int_8")
                .append(" int ").append(", ").append("reverse_int_9").append(" int ").append(", ")
                .append("reverse_int_10").append(" int ").append(", ").append("reverse_string_1")
                .append(" text ").append(",").append("reverse_string_2").append(" text ").append(",")
                .append("reverse_string_3").append(" text ").append(",").append("reverse_string_4")
                .append(" text ").append(",").append("reverse_string_5").append(" text ").append(",")
                .append("reverse_string_6").append(" text ").append(",").append("reverse_string_7")
                .append(" text ").append(",").append("reverse_string_8").append(" text ").append(",")
                .append("reverse_string_9").append(" text ").append(",")
                .append("reverse_string_10").append(" text ").append(")").toString();
        // Clearing the builder has no effect on the result, because toString already produced an
        // independent String.
        stringBuilder.setLength(0);
        return createMsgTable;
    }

    /**
     * Adds an index on msg_type, the column that selectMessagesSQL and updateFieldSQL filter on.
     * The account goes through escapeQuotes because it is placed inside single-quoted names.
     */
    final String createIndexSQL(String account) {
        String name = escapeQuotes(account);
        String createIndex = String.format("CREATE INDEX " + "IF NOT EXISTS " + "'Index_%s' on 'Message_%s' ("
                + "msg_type" + ")", name, name);
        Log.d(TAG, "111xxx, create index sql: [%s]", createIndex);
        return createIndex;
    }

    /**
     * After any insert that leaves more than 10000 rows, the trigger deletes the 2000 rows with
     * the lowest client_id. For example, a table holding 10000 rows gets one insert and reaches
     * 10001 rows, which fires the trigger and leaves 8001. The count includes soft-deleted rows.
     */
    final String createTriggerSQL(String account) {
        String name = escapeQuotes(account);
        String createTrigger = String.format("CREATE TRIGGER IF NOT EXISTS 'msg_trigger_del_%s' "
                + "INSERT ON 'Message_%s' WHEN (SELECT COUNT(*) from 'Message_%s') > 10000 BEGIN "
                + "DELETE FROM 'Message_%s' WHERE client_id IN (SELECT client_id FROM 'Message_%s' ORDER BY client_id LIMIT 2000);"
                + "END;", name, name, name, name, name);
        Log.d(TAG, "create trigger sql : %s", createTrigger);
        return createTrigger;
    }

    /**
     * Builds an IN list from the ids, for example ids 4, 7 and 9 give "in (4,7,9)". The list must
     * not be empty, because the last character, normally the trailing comma, is replaced with the
     * closing parenthesis.
     */
    private String markDeletedSQL(String account, List<Integer> clientIds) {
        StringBuilder markDeleteSql = new StringBuilder();
        markDeleteSql.append("UPDATE ").append(messageTableName(account)).append(" SET ").append("deleted")
                .append(" = ").append(" 1 ").append(" where ").append("client_id").append(" in (");
        for (Integer id : clientIds) {
            markDeleteSql.append(id).append(",");
        }
        markDeleteSql.replace(markDeleteSql.length() - 1, markDeleteSql.length(), ")");
        String sql = markDeleteSql.toString();
        markDeleteSql.setLength(0);
        return sql;
    }

    /**
     * Counts visible rows older than clientId. For example, if visible client_ids are 3, 5 and 8,
     * a clientId of 8 gives 2. Soft-deleted rows are excluded.
     */
    String countBeforeSQL(String account, int clientId) {
        StringBuilder cntBeforeSql = new StringBuilder();
        cntBeforeSql.append("SELECT ").append("COUNT(").append("client_id").append(") FROM ")
                .append(messageTableName(account)).append(" where ").append("client_id").append(" < ")
                .append(clientId).append(" AND ").append(notDeletedWhere());
        String sql = cntBeforeSql.toString();
        cntBeforeSql.setLength(0);
        return sql;
    }

    /**
     * The match is on msg_type = pkId, not on client_id, so every row of that type gets the field
     * set to value. field is placed into the SQL without quoting or escaping.
     */
    private String updateFieldSQL(String account, int pkId, String field, int value) {
        StringBuilder updateSql = new StringBuilder();
        updateSql.append("UPDATE ").append(messageTableName(account)).append(" SET ").append(field).append(" = ")
                .append(value).append(" where ").append("msg_type").append(" = ").append(pkId);
        String sql = updateSql.toString();
        updateSql.setLength(0);
        return sql;
    }

    /**
     * Always limits results to msg_type = pkId and non-deleted rows. An empty or null selection
     * adds nothing. The limit only applies when orderby is given; with no orderby, limit is
     * ignored and isAsc has no effect.
     */
    private String selectMessagesSQL(String account, int pkId, String selection, String orderby, boolean isAsc,
            int limit) {
        StringBuilder selectSql = new StringBuilder();
        selectSql.append("SELECT ").append("* FROM ").append(messageTableName(account)).append(" WHERE ")
                .append("msg_type").append(" = ").append(pkId).append(" AND ").append(notDeletedWhere());
        if (selection != null && selection.length() > 0) {
            selectSql.append(" AND ").append(selection);
        }

        if (orderby != null && orderby.length() > 0) {
            selectSql.append(" order by ").append(orderby);
            selectSql.append(isAsc ? " asc" : " desc");
            if (limit > 0) {
                selectSql.append(" limit ").append(limit);
            }
        }
        String sql = selectSql.toString();
        selectSql.setLength(0);
        return sql;
    }

    /**
     * Has two parameters bound in order: the client_id, then the sender_key. A row is returned
     * only when both match.
     */
    final String selectBySenderKeySQL(String account) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("client_id").append(" FROM ").append(messageTableName(account))
                .append(" WHERE ").append("client_id").append(" = ? ").append(" AND ")
                .append("sender_key").append(" = ? ");
        String sql1 = sql.toString();
        sql.setLength(0);
        return sql1;
    }

    /**
     * Uses up the iterator, which must yield at least one id, because the trailing comma is
     * replaced with the closing parenthesis. The result has svr_id in column 0 and client_id in
     * column 1.
     */
    String selectBySvrIdsSQL(String account, Iterator<Integer> svrIds) {
        // This is junit's Assert, not the Java assert keyword, so a null iterator fails here on
        // every call.
        Assert.assertTrue(svrIds != null);
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("svr_id").append(",").append("client_id").append(" FROM ")
                .append(messageTableName(account)).append(" WHERE ").append("svr_id").append(" in (");
        while (svrIds.hasNext()) {
            sql.append(svrIds.next().intValue()).append(",");
        }
        sql.replace(sql.length() - 1, sql.length(), ")");
        String sql1 = sql.toString();
        sql.setLength(0);
        return sql1;
    }

    /**
     * A one-parameter where clause for update calls that key on the message's local id.
     */
    final String clientIdWhere() {
        return " client_id = ? ";
    }

    /**
     * A one-parameter where clause for updates that key on the server-assigned id, as used by
     * updateRecvFail and updateAttachments.
     */
    final String svrIdWhere() {
        return " svr_id = ? ";
    }

    @Override
    public String createTableSQL() {
        final StringBuilder stringBuilder = new StringBuilder();
        final String creats = stringBuilder.append("CREATE TABLE ").append("IF NOT EXISTS ").append(tableName())
                .append("(").append("account").append(" text PRIMARY KEY ").append(", ")
                .append("client_id").append(" int ").append(", ").append("reverse_int_1")
                .append(" int ").append(", ").append("reverse_int_2").append(" int ").append(", ")
                .append("reverse_int_3").append(" int ").append(", ").append("reverse_int_4")
                .append(" int ").append(", ").append("reverse_int_5").append(" int ").append(", ")
                .append("reverse_string_1").append(" text ").append(", ").append("reverse_string_2")
                .append(" text ").append(", ").append("reverse_string_3").append(" text ").append(", ")
                .append("reverse_string_4").append(" text ").append(", ").append("reverse_string_5")
                .append(" text ").append(")").append(" ").toString();
        stringBuilder.setLength(0);
        return creats;
    }

    @Override
    public String[] getAlterSQL(int oldVer, int nextVer) {
        if (oldVer < 4) {
            return new String[] { createTableSQL() };
        } else {
            return new String[] {};
        }
    }

    @Override
    public String tableName() {
        return "IDS";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    /**
     * These run in order. First the public account table is created, so the copy has a target.
     * Then the official rows are copied, then removed from the source, and finally IDS is updated
     * from the rows now in the new table.
     */
    public String[] getInitSQLs() {
        return new String[] { createMessageTableSQL("huizhangfuwuhao@public"), INSERT_OFFICIAL_SQL,
                DELETE_OFFICIAL_SQL, REPLACE_IDS_SQL };
    }

    /**
     * Adds the reverse_int_1..10 and reverse_string_1..10 columns to an existing table. Since
     * ALTER TABLE appends, upgraded tables end with these columns in the same positions that
     * createMessageTableSQL gives new tables. The name is quoted with escapeQuotes but not given
     * the Message_ prefix, so the caller passes the full table name.
     */
    public String[] alterAddColumnsSQL(String tableName) {
        String table = escapeQuotes(tableName);
        return new String[] { "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_1 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_2 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_3 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_4 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_5 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_6 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_7 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_8 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_9 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_int_10 int ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_1 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_2 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_3 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_4 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_5 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_6 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_7 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_8 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_9 text ",
                "ALTER TABLE '" + table + "' ADD COLUMN reverse_string_10 text " };
    }

    /**
     * Wraps one message in the nested map saveMessages expects: foreign account, then subIndex,
     * then message. It then runs the same asynchronous save path as a batch.
     */
    public void addMessage(String foreignAccount, ChatMessage message, String localAcct,
            String sessionKey, MessageSaveCallback callback) {
        Map<String, Map<Integer, ChatMessage>> msgs = new HashMap<String, Map<Integer, ChatMessage>>(1);
        Map<Integer, ChatMessage> msgMap = new HashMap<Integer, ChatMessage>(1);
        msgMap.put(message.subIndex, message);
        msgs.put(foreignAccount, msgMap);
        saveMessages(msgs, localAcct, sessionKey, callback);
    }

    public void insertMessages(List<ChatMessage> list) {
        DBTaskHelper.submit(new InsertMessagesTask(this, list));
    }

    /**
     * Returns at once, and the save runs later as a MessageSyncManager task. Completion is only
     * reported through callback.
     */
    public void saveMessages(Map<String, Map<Integer, ChatMessage>> messages, String localAcct, String sessionKey,
            MessageSaveCallback callback) {
        DBTaskHelper.submit(new MessageSyncManager(this, callback, messages, localAcct));
    }

    /**
     * The delete is soft: rows get deleted = 1 and stay in the table. Creating the table and
     * trigger first in the same transaction means the UPDATE has a table to work on even for an
     * account with no messages yet.
     */
    public void deleteMessages(String account, List<Integer> messageIds, OperationCallback callback) {
        DefaultDBExecute dbExecute = new DefaultDBExecute();
        dbExecute.pushBeginTransaction();
        createTableAndTrigger(account, dbExecute);
        dbExecute.pushRawExec(markDeletedSQL(account, messageIds));
        dbExecute.pushEndTransaction();
        DeleteMsgCallback3 deleteMsgCallback = new DeleteMsgCallback3(this, callback);
        dbExecute.execute(deleteMsgCallback);
    }

    /**
     * Removes the whole account table, including soft-deleted rows, unlike deleteMessages.
     */
    public void dropTable(String account, OperationCallback callback) {
        DefaultDBExecute dbExecute = new DefaultDBExecute();
        dbExecute.pushBeginTransaction();
        dbExecute.pushRawExec(dropTableSQL(account));
        dbExecute.pushEndTransaction();
        dbExecute.execute(new DeleteAllAccountMessageCallback(this, callback));
    }

    /**
     * Maps ChatMessage fields to columns the same way cursorToMessage reads them back: subType to
     * svr_time, subIndex to svr_id and sessionAccount to big_attach. svr_id is written only for a
     * positive subIndex, and big_attach only for a non-empty sessionAccount, so existing values
     * are kept otherwise.
     */
    public void updateSentStatus(String account, ChatMessage message, int sent, OperationCallback callback) {
        ContentValues values = new ContentValues();
        values.put("sent_status", sent);
        values.put("svr_time", message.subType);

        if (message.subIndex > 0) {
            values.put("svr_id", message.subIndex);
        }
        if (message.sessionAccount != null && message.sessionAccount.length() > 0) {
            values.put("big_attach", message.sessionAccount);
        }
        updateMessage(account, message, values, callback);
    }

    /**
     * Finds the row by client_id, using message.contentIndex as a string argument. A positive
     * subIndex also sets svr_id, which repeats what updateSentStatus already put and writes the
     * same value.
     */
    private void updateMessage(String account, ChatMessage message, ContentValues values, OperationCallback callback) {
        if (values != null && message.subIndex > 0) {
            values.put("svr_id", message.subIndex);
        }
        DefaultDBExecute dbExec = new DefaultDBExecute();
        dbExec.pushBeginTransaction();
        createTableAndTrigger(account, dbExec);
        dbExec.pushUpdate(messageTableName(account), values, clientIdWhere(), new String[] { message.contentIndex + "" });
        dbExec.pushEndTransaction();
        dbExec.execute(new UpdateMessageCallback(this, callback));
    }

    /**
     * Uses updateFieldSQL, so the change applies to every row whose msg_type equals pkId. The
     * callback wrapper is given the account, field and value.
     */
    public void updateField(String account, int pkId, String field, int value, OperationCallback callback) {
        DefaultDBExecute dbExec = new DefaultDBExecute();
        dbExec.pushBeginTransaction();
        createTableAndTrigger(account, dbExec);
        dbExec.pushRawExec(updateFieldSQL(account, pkId, field, value));
        dbExec.pushEndTransaction();

        UpdateExtraIntCallback intCallback = new UpdateExtraIntCallback(this, account, field, value, callback);
        dbExec.execute(intCallback);
    }

    /**
     * Returns visible rows of type pkId whose sent_status is neither 1 nor 3, newest first by
     * client_id, with no limit. A missing table or a null cursor gives an empty list, not null.
     */
    public List<ChatMessage> getMessagesByType(String account, int pkId) {
        if (!tableExists(account)) {
            return new ArrayList<ChatMessage>(0);
        }
        List<ChatMessage> result;
        Cursor cursor = DirectQueryHelper.rawQuery(
                selectMessagesSQL(account, pkId, "sent_status <> 1 AND sent_status <> 3", "client_id", false, 0),
                null);
        if (cursor != null) {
            // Sizing the list from getCount avoids regrowing it while rows are read. The empty
            // case still returns a fresh list.
            if (cursor.getCount() > 0) {
                result = new ArrayList<ChatMessage>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ChatMessage message = cursorToMessage(cursor);
                    result.add(message);
                }
            } else {
                result = new ArrayList<ChatMessage>(0);
            }
            cursor.close();
        } else {
            result = new ArrayList<ChatMessage>(0);
        }
        return result;
    }

    /**
     * Despite the name, this returns the row with the highest client_id: the order is descending
     * with limit 1. It returns null when the table is missing or no row matches, and
     * addonCondiction may be null or empty to add no filter.
     */
    public ChatMessage getFirstMessage(String account, int pkId, String addonCondiction) {
        if (!tableExists(account)) {
            return null;
        }
        Cursor cursor = DirectQueryHelper.rawQuery(
                selectMessagesSQL(account, pkId, addonCondiction, "client_id", false, 1), null);
        ChatMessage message = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                message = cursorToMessage(cursor);
            }
            cursor.close();
        }
        return message;
    }

    /**
     * Only queues an UpdateMsgStatusTask and returns. The result is not reported to the caller.
     */
    public void deleteMessageIds(String tag, Integer... messageIds) {
        DBTaskHelper.submit(new UpdateMsgStatusTask(this, tag, messageIds));
    }

    public void updateMessagesByIds(String sessionId, String deviceId, OperationCallback callback, Integer... svrIds) {
        DBTaskHelper.submit(new QueryMaxSvrIdTask(this, sessionId, callback));
    }

    public void initMessageTable(String sessionId, OperationCallback callback) {
        DBTaskHelper.submit(new MessageTableTask(this, sessionId, callback));
    }

    public void updateShow(String game, int packageId, int crc, OperationCallback callback) {
        DBTaskHelper.submit(new MessageQueryTask(this, callback, game, packageId, crc));
    }

    public void queryAccountMessages(String sessionAccount, String extraInfo, MessageSavedCallback callback) {
        DBTaskHelper.submit(new FirstMessageTask(this, sessionAccount, callback));
    }

    /**
     * Matches on svr_id, so versionId must be the server id, not the local client_id.
     */
    public void updateRecvFail(String sessionId, int versionId, int extra, OperationCallback callback) {
        ContentValues values = new ContentValues();
        values.put("recv_fail", extra);
        DefaultDBExecute dbExec = new DefaultDBExecute();
        dbExec.pushBeginTransaction();
        createTableAndTrigger(sessionId, dbExec);
        dbExec.pushUpdate(messageTableName(sessionId), values, svrIdWhere(), new String[] { versionId + "" });
        dbExec.pushEndTransaction();
        dbExec.execute(new SetMessageFailCallback(this, callback));
    }

    /**
     * Queues no create-table or trigger step, unlike most updates here, so the account table must
     * already exist for the update to find its row.
     */
    public void updateSenderKey(String sessionId, int messageId, String key, OperationCallback callback) {
        ContentValues values = new ContentValues();
        values.put("sender_key", key);
        DefaultDBExecute dbExec = new DefaultDBExecute();
        dbExec.pushBeginTransaction();
        dbExec.pushUpdate(messageTableName(sessionId), values, clientIdWhere(),
                new String[] { messageId + "" });
        dbExec.pushEndTransaction();
        LoginKeyUpdateCallback wrappedCallback = new LoginKeyUpdateCallback(this, callback);
        dbExec.execute(wrappedCallback);
    }

    public void updateSmallAttach(String sessionId, int messageId, String extra, OperationCallback callback) {
        ContentValues values = new ContentValues();
        values.put("small_attach", extra);
        DefaultDBExecute dbExec = new DefaultDBExecute();
        dbExec.pushBeginTransaction();
        createTableAndTrigger(sessionId, dbExec);
        dbExec.pushUpdate(messageTableName(sessionId), values, clientIdWhere(),
                new String[] { messageId + "" });
        dbExec.pushEndTransaction();
        AttachmentUpdateCallback wrappedCallback = new AttachmentUpdateCallback(this, callback);
        dbExec.execute(wrappedCallback);
    }

    /**
     * A null status is rejected right away: the callback gets false and nothing is queued. The
     * description is stored as the bytes from toByteArray and read back through
     * CallInStatus.parseFrom in cursorToMessage.
     */
    public void updateAttachDescribe(String sessionId, int messageId, CallInStatus status, OperationCallback callback) {
        if (status == null) {
            Log.w(TAG, "updateMessageAttachmentDescription description == null");
            callback.onOperationResult(false);
            return;
        }
        ContentValues values = new ContentValues(1);
        values.put("attach_describe", status.toByteArray());
        DefaultDBExecute dbExec = new DefaultDBExecute();
        dbExec.pushBeginTransaction();
        dbExec.pushUpdate(messageTableName(sessionId), values, clientIdWhere(),
                new String[] { messageId + "" });
        dbExec.pushEndTransaction();
        AttachmentDescriptionUpdateCallback wrappedCallback = new AttachmentDescriptionUpdateCallback(this, callback);
        dbExec.execute(wrappedCallback);
    }

    public void updateAttachments(String sessionId, int messageId, String extra1, String extra2,
            OperationCallback callback) {
        // Besides the two attachment paths, this resets show and recv_fail to 0. The row is
        // matched by svr_id, so messageId here is a server id.
        ContentValues values = new ContentValues(4);
        values.put("small_attach", extra1);
        values.put("big_attach", extra2);
        values.put("show", 0);
        values.put("recv_fail", 0);
        DefaultDBExecute dbExec = new DefaultDBExecute();
        dbExec.pushBeginTransaction();
        createTableAndTrigger(sessionId, dbExec);
        dbExec.pushUpdate(messageTableName(sessionId), values, svrIdWhere(), new String[]{messageId + ""});
        dbExec.pushEndTransaction();
        AttachmentUpdateCallback wrappedCallback = new AttachmentUpdateCallback(this, callback);
        dbExec.execute(wrappedCallback);
    }

    public void initTables() {
        DBTaskHelper.submit(new ClearMessagesTask(this));
    }

    /**
     * Returns false and leaves the list as it is while the 100@official table still exists.
     * Otherwise it removes, in place, every account that has no message table, and returns true.
     */
    public boolean removeAbsentAccounts(List<OfficialAccount> officialAccounts){
        if (tableExists("100@official")) {
            return false;
        }

        Iterator<OfficialAccount> iterator = officialAccounts.iterator();
        while (iterator.hasNext()){
            OfficialAccount officialAccount = iterator.next();
            if (!tableExists(officialAccount.getAccount())){
                // Removing through the iterator avoids ConcurrentModificationException, which
                // removing from the list inside this loop would throw.
                iterator.remove();
            }
        }
        return true;
    }

    /**
     * Builds a comma-separated list of len question marks, for example 3 gives "?,?,?". The
     * capacity 3*2-1 = 5 matches that length. A len below 1 throws.
     */
    String placeholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder stringBuilder = new StringBuilder(len * 2 - 1);
            stringBuilder.append("?");
            for (int i = 1; i < len; ++i) {
                stringBuilder.append(",?");
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Every per-account table name goes through here, so all callers agree on the quoting. For
     * example, O'Neil gives 'Message_O''Neil'.
     */
    static String messageTableName(String account) {
        return "'Message_" + escapeQuotes(account) + "'";
    }

    private static String escapeQuotes(String value) {
        // Doubling single quotes keeps the value inside the SQL quotes. String.valueOf turns a
        // null account into the text "null", so a null account does not throw here.
        return String.valueOf(value).replace("'", "''");
    }

    private String notDeletedWhere() {
        return " deleted <> 1 ";
    }

    /**
     * Not limited to visible rows, so soft-deleted rows still count toward the maximum.
     */
    final String maxClientIdSQL(String account) {
        StringBuilder stringBuilder = new StringBuilder();
        final String sql = stringBuilder.append("select ").append("max(").append("client_id").append(")")
                .append(" from ").append(messageTableName(account)).toString();
        stringBuilder.setLength(0);
        return sql;
    }

    /**
     * Has two bound parameters in order: the client_id bound, then the row limit. It returns
     * visible rows older than that id, newest first.
     */
    final String selectBeforeSQL(String account) {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append("select * from ").append(messageTableName(account)).append(" where ")
                .append("client_id").append(" < ?").append(" and ").append(notDeletedWhere())
                .append(" order by ").append("client_id").append(" desc ").append(" limit ?")
                .append(" offset 0").toString();
    }

    /**
     * Counts every row, soft-deleted ones included, which is also how the trim trigger counts.
     */
    final String countSQL(String account) {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append("select count(*) from ").append(messageTableName(account)).toString();
    }

    /**
     * Both statements use IF NOT EXISTS, so queuing them before each write is repeatable. The Java
     * assert only runs when assertions are enabled.
     */
    private void createTableAndTrigger(String account, DBExecute dbExecute) {
        assert (dbExecute != null);
        dbExecute.pushRawExec(createMessageTableSQL(account));
        dbExecute.pushRawExec(createTriggerSQL(account));
    }

    /**
     * Reads by position and expects SELECT * from a table with the createMessageTableSQL column
     * order. Columns 15 (sender_key), 18 (deleted) and several extra columns are not read. Column
     * 34 (reverse_string_1) is read as a blob into extraBytes, and column 35 (reverse_string_2)
     * holds the medal list text.
     */
    ChatMessage cursorToMessage(Cursor cursor) {
        ChatMessage message = new ChatMessage();
        message.contentIndex = cursor.getInt(0);
        message.subIndex = cursor.getInt(1);
        message.senderAccount = cursor.getString(2);
        message.receiverAccount = cursor.getString(3);
        message.senderName = cursor.getString(4);
        message.receiverName = cursor.getString(5);
        message.content = cursor.getString(6);
        message.msgType = cursor.getInt(7);
        message.thumbPath = cursor.getString(8);
        message.sessionAccount = cursor.getString(9);
        message.atDescription = CallInStatus.parseFrom(cursor.getBlob(10));
        message.subType = cursor.getInt(11);
        message.contentIndexExtra = cursor.getInt(12);
        message.contentCategory = cursor.getInt(13);
        message.subContentType = cursor.getInt(14);
        message.flagF = cursor.getInt(16);
        message.flagH = cursor.getInt(17);
        message.extraBytes = cursor.getBlob(34);
        message.extraInt4 = cursor.getInt(20);
        message.extraInt2 = cursor.getInt(21);
        message.extraIntArray = stringToMedalList(cursor.getString(35));
        return message;
    }

    /**
     * Returns null when the message or its medal array is null. Otherwise GrowInfo turns the array
     * into the text form stored in the table.
     */
    String medalListToString(ChatMessage message) {
        return message != null && message.extraIntArray != null ? GrowInfo.parseMedalListToStringFormat(message.extraIntArray) : null;
    }

    private int[] stringToMedalList(String medalList) {
        return GrowInfo.parseStringFormatToMedalList(medalList);
    }

    /**
     * Checks sqlite_master through the shared query helper. The cursor is closed on both the found
     * and the not-found path.
     */
    private boolean tableExists(String table) {
        Cursor cur = DirectQueryHelper.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = " + messageTableName(table), null);
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.close();
                return true;
            }
            cur.close();
        }
        return false;
    }

    /**
     * Does the same sqlite_master check as tableExists but on a database the caller provides, for
     * code that already holds one open. A null database gives false.
     */
    boolean tableExistsIn(SQLiteDatabase database, String table) {
        boolean exists = false;
        if (database != null) {
            Cursor cur = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = " + messageTableName(table), null);
            if (cur != null) {
                if (cur.getCount() > 0) {
                    exists = true;
                }
                cur.close();
            }
        }
        return exists;
    }
}
