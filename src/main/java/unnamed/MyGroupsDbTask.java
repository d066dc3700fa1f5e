/*
 * Database task for the user's groups: toExecute wraps the given database in a MyGroupsQuery,
 * which reads this task's dao and callback.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class MyGroupsDbTask extends DBTask {
   MyGroupsDbTask(GuildGroupDao owner, ResultCallback callback) {
      super();
      this.callback = callback;
      this.owner = owner;
   }

   final ResultCallback callback;

   final GuildGroupDao owner;

   protected Runnable toExecute(SQLiteDatabase db) {
      return new MyGroupsQuery(this, db);
   }
}
