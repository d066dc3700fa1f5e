/*
 * Defines the chat_list table (schema, version 2 and the upgrade from version 1) and the
 * operations on it. Inserts, deletes and single-row updates are queued as begin, operations and
 * end on a DefaultDBExecute and run on the IM database, with the outcome reported through the
 * callback classes. Batch updates go through DBTaskHelper and ChatUpdateTask instead, and reading
 * all rows is a synchronous raw query through DirectQueryHelper. SessionItem fields live in
 * columns whose names differ from theirs, under one fixed mapping used for writing and reading.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBExecute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatInfoStore implements ITable {

    /**
     * Shared with the callback classes so their error logs carry this class's tag.
     */
    final static String TAG = ChatInfoStore.class.getSimpleName();

    @Override
    public String createTableSQL() {//CREATE SQL;
        // Column order matters: cursorToChatInfo reads select * results by index in this order, so
        // index 14 is reverse_string_1.
        return "CREATE TABLE IF NOT EXISTS chat_list ( account text primary key , type int , content text , "
                + "unread_count int , draft text , time int , send_status int , keep_top int , op_time INTEGER ,"
                + "reverse_int_1 int , reverse_int_2 int , reverse_int_3 int , reverse_int_4 int , "
                + "reverse_int_5 int , reverse_string_1 text , reverse_string_2 text , reverse_string_3 text , "
                + "reverse_string_4 text , reverse_string_5 text ) ";
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        // Tables at version 1 or below get the ten reserve columns appended; a table created at
        // version 2 already has them from createTableSQL, so any old version of 2 or more gets no
        // statements.
        if (oldVersion <= 1) {
            return new String[]{"ALTER TABLE " + tableName() + " ADD COLUMN reverse_int_1 int ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_int_2 int ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_int_3 int ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_int_4 int ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_int_5 int ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_string_1 text ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_string_2 text ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_string_3 text ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_string_4 text ",
                    "ALTER TABLE " + tableName() + " ADD COLUMN reverse_string_5 text "};
        }
        return new String[0];
    }

    @Override
    public String tableName() {
        return "chat_list";
    }

    @Override
    public int tableVersion() {
        // getAlterSQL has no branch for an old version of 2 or more, so raising this number needs
        // a new branch there.
        return 2;
    }

    /* *******************************INTERNAL DB EXECUTE PART************************************/

    public void insertChatInfos(final List<SessionItem> infos, final ChatLoadCallback callback) {
        // All rows go into one transaction, so the callback gets a single result for the whole
        // batch; an empty list still queues begin and end.
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();//开始db事物
        for (SessionItem info : infos) {
            // CONFLICT_REPLACE makes SQLite delete an existing row with the same account and
            // insert the new one, so columns not written by pushChatInfoInsert are reset rather
            // than kept.
            pushChatInfoInsert(info, transaction, SQLiteDatabase.CONFLICT_REPLACE);
        }
        transaction.pushEndTransaction();//结束db事物

        //End of the transaction insertion of chatInfos, give out notifications, or some exception happenned.//等着它执行完毕，再回调，回调就是onResult，事物的callback
        transaction.execute(new ChatInfoInsertCallback(this, callback));//开始执行事物
    }

    public Map<String, SessionItem> queryAllChatInfos() {//查询chat_list里所有的会话
        Map<String, SessionItem> resultMap = new ConcurrentHashMap<String, SessionItem>();
        //Quick query data
        Cursor cursor = DirectQueryHelper.query(buildSelectAllSql(), null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    SessionItem info = cursorToChatInfo(cursor);
                    // account is the primary key, so no two rows share a key and no entry is
                    // overwritten.
                    resultMap.put(info.account, info);
                }
            }
            // The cursor is closed here because the caller only receives the map.
            cursor.close();
        }
        return resultMap;
    }

    public void deleteChatInfo(final String account) {
        // Wrapping the account in a one-element list lets a single delete share the batch path and
        // its failure logging.
        List<String> list = new ArrayList<String>(1);
        list.add(account);
        deleteChatInfos(list);
    }

    public void deleteChatInfos(final Collection<String> needDeleteList) {//删除集合中所有账号的会话
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();

        for (String account : needDeleteList) {
            // The account is bound as a parameter, so it is matched as a literal value.
            transaction.pushDelete(tableName(), " account = ? ", new String[]{account});
        }
        transaction.pushEndTransaction();
        transaction.execute(new ChatDeleteCallback(this, needDeleteList));
    }

    public void deleteChatInfosBySymbolAccount(Collection<String> needDeleteList, final ChatLoadCallback callback) {
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();

        for (String symbolAccount : needDeleteList) {
            // The leading % makes LIKE match accounts ending in symbolAccount, e.g. "42" matches
            // both "a_42" and "42"; a % or _ inside symbolAccount also acts as a wildcard, and
            // SQLite's LIKE ignores ASCII case by default.
            transaction.pushDelete(tableName(),
                    " account like ? ", new String[]{"%" + symbolAccount});
        }
        transaction.pushEndTransaction();
        transaction.execute(new ChatDeleteBySymbolCallback(this, needDeleteList, callback));

    }

    public void updateUnreadCount(String account, int unreadCount, final ChatLoadCallback callback) {
        // Only whether there are unread messages is stored: any nonzero count becomes 1, e.g. 7 is
        // stored as 1, while 0 stays 0.
        final int updateCount = (unreadCount == 0 ? 0 : 1);
        ContentValues values = new ContentValues();
        values.put("unread_count", updateCount);
        updateChatInfo(account, values, callback);
    }

    public void updateDraft(String account, String draft, long opTime, ChatLoadCallback callback) {
        ContentValues values = new ContentValues();
        values.put("draft", draft);
        // opTime comes from the caller and is written in the same update as the draft.
        values.put("op_time", opTime);
        updateChatInfo(account, values, callback);
    }

    public void updateKeepTop(String account, int isKeepTop, long opTime, ChatLoadCallback callback) {
        ContentValues values = new ContentValues();
        values.put("keep_top", isKeepTop);
        values.put("op_time", opTime);
        updateChatInfo(account, values, callback);
    }

    /**
     * 在一个事物里批量更新会话信息，提交后通过回调返回更新过的会话
     */
    public void updateChatInfos(final List<SessionItem> infos,final ChatLoadCallback callback) {
        // Unlike the other writes, this runs a ChatUpdateTask through DBTaskHelper, so the result
        // and its map are delivered by TransactionListener rather than a DBExecuteCallback.
        DBTaskHelper.execute(new ChatUpdateTask(this,infos,callback));

    }



    /* ******************************UTILITY METHODS*********************************************/

    private void updateChatInfo(String account, ContentValues values, final ChatLoadCallback callback) {
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();
        // Matching on the primary key changes at most one row; an account with no row changes
        // nothing.
        transaction.pushUpdate(tableName(), values, " account = ? ", new String[]{account});

        transaction.pushEndTransaction();
        transaction.execute(new ChatUpdateCallback(this, account, callback));

    }

    private String buildSelectAllSql() {
        return "select * from "+tableName();
    }

    private SessionItem cursorToChatInfo(final Cursor cursor) {
        // Reads by column index in createTableSQL order and reverses pushChatInfoInsert's
        // field-to-column mapping, e.g. index 1 (type) goes back into count.
        SessionItem info = new SessionItem();
        info.account = cursor.getString(0);//主键
        info.count = cursor.getInt(1);
        info.name = cursor.getString(2);
        info.order = cursor.getInt(3);
        info.pinyin = cursor.getString(4);
        info.type = cursor.getInt(5);
        info.flags = cursor.getInt(6);
        info.unreadCount = cursor.getInt(7);
        info.weight = cursor.getInt(8);
        info.pinnedRank = cursor.getInt(9);
        info.mutedRank = cursor.getInt(10);
        info.displayName = cursor.getString(14);
        return info;
    }

    private void pushChatInfoInsert(SessionItem info, DBExecute execute, int action) {
        // This field-to-column mapping is repeated in ChatUpdateRunnable and reversed in
        // cursorToChatInfo; all three must change together.
        ContentValues values = new ContentValues(11);
        values.put("account", info.account);
        values.put("type", info.count);
        values.put("content", info.name);
        values.put("unread_count", info.order);
        values.put("draft", info.pinyin);
        values.put("time", info.type);
        values.put("send_status", info.flags);
        values.put("keep_top", info.unreadCount);
        values.put("op_time", info.weight);
        values.put("reverse_int_1", info.pinnedRank);
        values.put("reverse_int_2", info.mutedRank);
        values.put("reverse_string_1", info.displayName);
        // action is an SQLiteDatabase conflict mode; insertChatInfos passes CONFLICT_REPLACE.
        execute.pushInsertWithOnConflict(tableName(), null, values, action);
    }

}
