/*
 * Database task whose toExecute ignores the given database and returns a
 * CircleMessageCountRunnable, which counts unread messages through the DAO.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class CircleMessageCountTask extends DBTask {
	final CircleMessageDao dao;

	CircleMessageCountTask(CircleMessageDao dao) {
		this.dao = dao;
	}

	@Override
	protected Runnable toExecute(SQLiteDatabase db) {
		return new CircleMessageCountRunnable(this);
	}
}
