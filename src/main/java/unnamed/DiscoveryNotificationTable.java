package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store for the discovery_notification table, one row per circleId.
 */
public class DiscoveryNotificationTable implements ITable {
    static final String TAG = DiscoveryNotificationTable.class.getSimpleName();

    @Override
    public String createTableSQL() {
        return "create table if not exists discovery_notification(circleId"
                + " integer primary key ,type integer,readStatus"
                + " integer,game_begin integer,game_end"
                + " integer,reserved_str_00 text,reserved_str_01 text,reserved_str_02 text,"
                + "reserved_str_03 text,reserved_str_04 text,reserved_str_05 text,reserved_str_06 text,"
                + "reserved_str_07 text,reserved_str_08 text,reserved_str_09 text,reserved_str_10 text,"
                + "reserved_int_00 integer,reserved_int_01 integer,reserved_int_02 integer,reserved_int_03 integer,"
                + "reserved_int_04 integer,reserved_int_05 integer,reserved_int_06 integer,reserved_int_07 integer,"
                + "reserved_int_08 integer,reserved_int_09 integer,reserved_int_10 integer);";
    }

    @Override
    public String[] getAlterSQL(int fromVersion, int toVersion) {
        return new String[]{};
    }

    @Override
    public String tableName() {
        return "discovery_notification";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    /**
     * Produces " 'discovery_notification' ", with spaces around the single-quoted name.
     */
    private String getQuotedTableName() {
        return String.format(" '%s' ", "discovery_notification");
    }

    private String getCircleIdWhereClause() {
        return "circleId=?";
    }

    private String[] buildCircleIdArgs(int circleId) {
        return new String[]{String.valueOf(circleId)};
    }

    public void deleteNotification(int circleId) {
        deleteNotificationWithCallback(circleId, new DeleteNotificationCallback(this, circleId));
    }

    public void deleteNotificationWithCallback(int circleId, DBExecuteCallback callback) {
        List<Integer> circleIds = new ArrayList<>();
        circleIds.add(circleId);
        deleteNotifications(circleIds, callback);
    }

    public void deleteNotifications(List<Integer> circleIds, DBExecuteCallback callback) {
        // An empty list returns at once, and the callback is never invoked.
        if (ListUtils.isEmpty(circleIds)) {
            return;
        }

        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();
        for (int circleId : circleIds) {
            // Each id becomes a bound string argument; for example, 42 gives circleId=? with "42".
            transaction.pushDelete(tableName(), getCircleIdWhereClause(), buildCircleIdArgs(circleId));
        }
        transaction.pushEndTransaction();
        transaction.execute(callback);
    }

    public void insertNotifications(List<GameCircleNotification> notificationInfos) {
        insertNotificationsWithCallback(notificationInfos, new InsertNotificationCallback(this));
    }

    public void insertNotificationsWithCallback(List<GameCircleNotification> notificationInfos, DBExecuteCallback callback) {
        // With nothing to insert it returns at once, and the callback is never invoked.
        if (ListUtils.isEmpty(notificationInfos)) {
            return;
        }
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();

        for (GameCircleNotification info : notificationInfos) {
            ContentValues values = new ContentValues();
            values.put("circleId", info.circleId);

            values.put("type", info.type);

            values.put("game_begin", info.newGameBegin);

            values.put("game_end", info.newGameEnd);

            values.put("reserved_int_00", info.unReadCount);

            // circleId is the primary key, so an existing row is replaced whole; readStatus and
            // unwritten reserved columns become null.
            transaction.pushInsertOrReplace("discovery_notification", "circleId", values);
        }

        transaction.pushEndTransaction();
        transaction.execute(callback);
    }

    public Map<Integer, GameCircleNotification> queryAllNotifications() {
        Cursor cursor = DirectQueryHelper.query("select * from " + getQuotedTableName(), null);
        Map<Integer, GameCircleNotification> map = new HashMap<>();
        // No open database yields an empty map.
        if (cursor == null) {
            return map;
        }

        GameCircleNotification info;
        while (cursor.moveToNext()) {
            info = new GameCircleNotification();
            // Reads are positional: index 2 is readStatus and is skipped, and 5 to 15 are
            // reserved_str_00 to _10, so reserved_int_00 is at 16.
            info.circleId = cursor.getInt(0);
            info.type = cursor.getInt(1);
            info.newGameBegin = cursor.getInt(3);
            info.newGameEnd = cursor.getInt(4);
            info.unReadCount = cursor.getInt(16);

            // Keyed by circleId, the primary key, so no entry is overwritten.
            map.put(info.circleId, info);
        }
        cursor.close();
        return map;
    }

    public void updateNotifications(List<GameCircleNotification> infos) {
        // Update is insert-or-replace, so rows for unknown circleIds are created.
        insertNotifications(infos);
    }

    public void queryNotificationsAsync(final NotificationListCallback listener) {
        DBTaskHelper.execute(new QueryNotificationTask(this, listener));
    }

}
