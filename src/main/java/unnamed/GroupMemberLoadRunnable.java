/*
 * Loads every member row of one interest group's member table on the database thread and passes
 * the rows to the task's callback as a map keyed by account. The runnable takes the table helper,
 * group id and callback from the GroupMemberLoadTask that created it, checks that the table
 * exists, queries it ordered by member_role, and converts each row. The callback still fires, with
 * an empty map, when the table is missing or the query fails.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.LinkedHashMap;
import java.util.Map;

class GroupMemberLoadRunnable implements Runnable {
    final GroupMemberLoadTask task;

    final SQLiteDatabase database;

    GroupMemberLoadRunnable(GroupMemberLoadTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        // LinkedHashMap keeps the member_role order of the query, so a repeated account would
        // replace the earlier value but keep its first position.
        Map<String, InterestGroupMemberInfo> members = new LinkedHashMap<>();
        String tableName = task.table.tableMemberName(task.groupId);
        if (task.table.tableExists(tableName)) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select * from " + tableName + " order by member_role asc", null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        InterestGroupMemberInfo info = InterestGroupDbConverter.memberFromCursor(cursor);
                        members.put(info.getAccount(), info);
                    }
                }
            } catch (SQLiteException e) {
                // A failed query is only logged, and any members read before the failure still
                // reach the callback.
                Log.w(InterestGroupTable.TAG, e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (task.callback != null) {
            task.callback.onMembersLoaded(members);
        }
    }
}
