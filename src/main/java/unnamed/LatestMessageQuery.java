/*
 * Runs on the database thread to load the MyCircleMessage row with the highest svrMsgId. It parses
 * that single row through the DAO and posts the result to the main thread.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

class LatestMessageQuery implements Runnable {

	final LatestMessageQueryTask task;
	final SQLiteDatabase database;

	LatestMessageQuery(LatestMessageQueryTask task, SQLiteDatabase database) {
		this.task = task;
		this.database = database;
	}

	@Override
	public void run() {
		GameCircleMessageInfo message = null;
		String sql = "select * from MyCircleMessage where svrMsgId= (select max(svrMsgId) from MyCircleMessage)";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				message = task.manager.parseMessage(cursor);
			}
			cursor.close();
		}
		// Posts even when the table is empty, so the callback still fires, with null.
		task.manager.host.postToMainThread(new LatestMessageResultPoster(this, message));
	}
}
