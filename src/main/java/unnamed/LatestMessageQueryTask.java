/*
 * Database task whose toExecute wraps the given database in a LatestMessageQuery. That query and
 * its poster later read this task's DAO and callback.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class LatestMessageQueryTask extends DBTask {

	final CircleMessageDao manager;
	final ResultCallback callback;

	LatestMessageQueryTask(CircleMessageDao manager, ResultCallback callback) {
		super();
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	protected Runnable toExecute(SQLiteDatabase db) {
		return new LatestMessageQuery(this, db);
	}
}
