/*
 * Loads one page of circle messages on the database thread, newest first, then posts the parsed
 * list to the main thread. The filter is built as a string from the task's fields.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

import java.util.ArrayList;
import java.util.List;

class MyMessageListQuery implements Runnable {

	final MyMessageListTask task;
	final SQLiteDatabase database;

	MyMessageListQuery(MyMessageListTask task, SQLiteDatabase database) {
		this.task = task;
		this.database = database;
	}

	@Override
	public void run() {
		List<GameCircleMessageInfo> messageList = new ArrayList<GameCircleMessageInfo>();
		String where = "";
		// A lastMsgId of 0 means the first page, with no id bound; otherwise only ids strictly
		// below it are returned.
		if (task.lastMsgId != 0) {
			where = " where svrMsgId<" + task.lastMsgId;
		}
		// Example: lastMsgId 50, unreadOnly and limit 20 produce "... where svrMsgId<50 and
		// readStatus=0 order by svrMsgId desc limit 20".
		if (task.unreadOnly) {
			if (where.length() == 0) {
				where = " where ";
			} else {
				where = where + " and ";
			}
			where = where + "readStatus=0";
		}
		String sql = "select * from MyCircleMessage"
				+ where + " order by svrMsgId desc limit " + task.limit;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				GameCircleMessageInfo message = task.manager.parseMessage(cursor);
				// Rows the DAO parses to null are dropped, so the list can be shorter than the
				// limit.
				if (message != null) {
					messageList.add(message);
				}
			}
			cursor.close();
		}
		task.manager.host.postToMainThread(new MyMessageListResultPoster(this, messageList));
	}
}
