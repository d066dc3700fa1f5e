/*
 * Database task holding the paging arguments for the message list: lastMsgId as an exclusive upper
 * bound (0 meaning none), unreadOnly and limit. toExecute wraps them in a MyMessageListQuery on
 * the given database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class MyMessageListTask extends DBTask {

	final CircleMessageDao manager;
	final int lastMsgId;
	final boolean unreadOnly;
	final int limit;
	final ResultCallback callback;

	MyMessageListTask(CircleMessageDao manager, int lastMsgId, boolean unreadOnly, int limit, ResultCallback callback) {
		super();
		this.manager = manager;
		this.lastMsgId = lastMsgId;
		this.unreadOnly = unreadOnly;
		this.limit = limit;
		this.callback = callback;
	}

	@Override
	protected Runnable toExecute(SQLiteDatabase db) {
		return new MyMessageListQuery(this, db);
	}
}
