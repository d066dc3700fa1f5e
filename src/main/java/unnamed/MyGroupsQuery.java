/*
 * Reads the groups the user belongs to from the dao's table and posts the outcome to the main
 * thread. Rows whose myRole is not 0 are read ordered by type and then by createTime, and
 * readGroupInfo turns each row into a group. A missing table gives an empty list rather than an
 * error.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBUtil;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class MyGroupsQuery implements Runnable {
   MyGroupsQuery(MyGroupsDbTask task, SQLiteDatabase db) {
      this.task = task;
      this.db = db;
   }

   final MyGroupsDbTask task;

   final SQLiteDatabase db;

   public void run() {
      try {
         List groups = new ArrayList();
         if (DBUtil.isTableExists(this.db, this.task.owner.tableName())) {
            // myRole is compared with "0" through a bound query argument; the sort is ascending by
            // type first, then by createTime.
            Cursor cursor = this.db.rawQuery("select * from " + this.task.owner.tableName() + " where myRole!=? order by type asc, createTime asc ", new String[]{String.valueOf(0)});

            while(cursor.moveToNext()) {
               groups.add(this.task.owner.readGroupInfo(cursor));
            }

            cursor.close();
         }

         this.task.owner.manager.postToMainThread(new MyGroupsResultNotifier(this, groups));
      } catch (SQLException e) {
         Log.e(this.task.owner.manager.className, "guild queryMyGroups exception", e);
         this.task.owner.manager.postToMainThread(new MyGroupsErrorNotifier(this));
      }

   }
}
