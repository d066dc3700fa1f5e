/*
 * Stores game-circle messages in the MyCircleMessage SQLite table, one row per svrMsgId, and reads
 * them back. saveMessages turns sync items into a single transaction of topic deletes and
 * insert-or-replace rows, asks the manager for topic info missing from the topic cache, and ends
 * in SyncResultCallback. Counts and updates run directly, while list queries are handed to
 * DBTaskHelper as task objects. markReadUpTo keeps host.unreadMessageCount in step with the table
 * and tells IGameCircleReadMessage listeners.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Pair;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CircleMessageDao {
	final GameCircleManager host;

	CircleMessageDao(GameCircleManager host) {
		this.host = host;
	}

	public void createTable() {
		DirectSqlExecutor
				.exec("create table if not exists MyCircleMessage (svrMsgId integer primary key, circleId integer, topicId integer, type integer, commentId integer, readStatus integer, time integer, data text, int_reserve0 integer, int_reserve1 integer, int_reserve2 integer, int_reserve3 integer, int_reserve4 integer, int_reserve5 integer, int_reserve6 integer, int_reserve7 integer, int_reserve8 integer, int_reserve9 integer, str_reserve0 text, str_reserve1 text, str_reserve2 text, str_reserve3 text, str_reserve4 text, str_reserve5 text, str_reserve6 text, str_reserve7 text, str_reserve8 text, str_reserve9 text)");
	}

	public void deleteBySvrMsgId(int msgSvrId) {
		DirectSqlExecutor
				.exec((new StringBuilder(
						"delete from MyCircleMessage where svrMsgId="))
						.append(msgSvrId).toString());
	}

	/**
	 * Builds, but does not run, a delete of every message in one circle's topic; saveMessages
	 * queues it inside its transaction.
	 */
	public String buildDeleteByTopicSql(int circleId, int topicId) {
		return (new StringBuilder(
				"delete from MyCircleMessage where circleId="))
				.append(circleId).append(" and topicId=").append(topicId)
				.toString();
	}

	/**
	 * Counts rows with readStatus 0, gives 0 when the cursor is null or empty, and closes any
	 * cursor it gets.
	 */
	public int countUnread() {
		int count = 0;
		Cursor cursor = DirectQueryHelper
				.query("select count(readStatus) from MyCircleMessage where readStatus=0",
						null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
			cursor.close();
		}
		return count;
	}

	/**
	 * Counts through a submitted CircleMessageCountTask; a count above zero is posted with a
	 * NewMessageNotifyTask.
	 */
	public void queryUnreadCountAsync() {
		DBTaskHelper.submit(new CircleMessageCountTask(this));
	}

	public void saveMessages(List<SyncItem> list) {
		Log.i(host.className, (new StringBuilder("syncMsgList ")).append(
				list.size()).toString());
		// An empty list only logs and opens no transaction.
		if (list.size() > 0) {
			DefaultDBExecute executed = new DefaultDBExecute();
			executed.pushBeginTransaction();
			Set<Pair<Integer, Integer>> set = new HashSet<Pair<Integer, Integer>>();
			for (SyncItem syncitem : list) {
				PbCircleMessage msg = host.parsePbData(
						PbCircleMessage.class, syncitem.data);
				// Only message types 1 and 2 are stored; items that fail to parse and all other
				// types are skipped.
				if (msg != null && (msg.type == 1 || msg.type == 2)) {
					// A delete flag removes all messages of the circle's topic, not a single row
					// by svrMsgId.
					if (msg.isDelete) {
						Log.i(host.className,
								(new StringBuilder(
										"will delete circle msg, circleId="))
										.append(msg.circleId).append(" topicId=")
										.append(msg.topicId).toString());
						executed.pushRawExec(buildDeleteByTopicSql(msg.circleId,
								msg.topicId));
					} else {
						Log.d(host.className, (new StringBuilder(
								"insert or replace circle msg id="))
								.append(msg.messageInfo.svrMsgId).append(" type=")
								.append(msg.type).append(" circleId=")
								.append(msg.circleId).append(" topicId=")
								.append(msg.topicId).append(" commentId=")
								.append(msg.commentId).toString());
						GameCircleMessageInfo myinfo = new GameCircleMessageInfo(
								msg.messageInfo);
						ContentValues values = new ContentValues();
						values.put("svrMsgId",
								Integer.valueOf(myinfo.svrMsgId));
						values.put("circleId",
								Integer.valueOf(myinfo.circleId));
						values.put("topicId",
								Integer.valueOf(myinfo.topicId));
						values.put("type",
								Integer.valueOf(myinfo.type));
						values.put("commentId",
								Integer.valueOf(myinfo.commentId));
						// Every stored row starts unread, also when it replaces an existing row
						// with the same svrMsgId.
						values.put("readStatus", Integer.valueOf(0));
						values.put("time",
								Integer.valueOf(myinfo.msgTime));
						values.put("data",
								GsonUtil.getGson().toJson(myinfo));
						executed.pushInsertOrReplace("MyCircleMessage",
								"svrMsgId", values);
						// The set keeps each circle and topic pair once: three messages for circle
						// 5, topic 9 lead to a single topic lookup.
						set.add(new Pair<Integer, Integer>(
								Integer.valueOf(myinfo.circleId), Integer
										.valueOf(myinfo.topicId)));
					}
				}
			}

			// Topic info is requested only for pairs missing from host.topicCache, and these
			// requests go out before the queued transaction executes.
			if (set.size() > 0) {
				Log.d(host.className, "request topic info by message");
				for (Pair<Integer, Integer> pair : set) {
					CircleTopicInfo topicInfo = host.topicCache
							.getTopicInfo(
									pair.first.intValue(),
									pair.second.intValue());
					if (topicInfo == null) {
						host.requestMessageTopicInfo(pair.first,
								pair.second, null);
					}
				}

			}
			executed.pushEndTransaction();

			executed.execute(new SyncResultCallback(this));
		}
	}

	/**
	 * Relies on the column order of createTable, where index 5 is readStatus and 7 is data.
	 * readStatus is taken from the row, so the stored flag overrides the one in the JSON.
	 */
	GameCircleMessageInfo parseMessage(Cursor cursor) {
		String json = cursor.getString(7);
		GameCircleMessageInfo info = GsonUtil.getGson().fromJson(json,
				new GameCircleMessageInfoTypeToken(this).getType());
		info.readStatus = cursor.getInt(5);
		return info;
	}

	public void queryMessages(ResultCallback callback) {
		DBTaskHelper.submit(new LatestMessageQueryTask(this, callback));
	}

	public void queryMessagePage(int msgSvrId, int size, boolean unread,
			ResultCallback callback) {
		// The task receives unread before size, the reverse of this method's parameter order.
		DBTaskHelper.submit(new MyMessageListTask(this, msgSvrId, unread, size,
				callback));
	}

	/**
	 * Does nothing when host.unreadMessageCount is 0. Otherwise it marks every unread row up to
	 * msgSvrId: with 100, 115 and 130 unread, a call with 115 marks 100 and 115. It then recounts
	 * into host.unreadMessageCount and notifies onReadMessage listeners.
	 */
	public void markReadUpTo(int msgSvrId) {
		if (host.unreadMessageCount != 0) {
			DirectSqlExecutor
					.exec((new StringBuilder(
							"update MyCircleMessage set readStatus=1 where svrMsgId<="))
							.append(msgSvrId).append(" and readStatus=0")
							.toString());
			host.unreadMessageCount = countUnread();
			EventCenter
					.notifyClients(IGameCircleEvent.IGameCircleReadMessage.class,
							"onReadMessage", new Object[0]);
		}
	}

}
