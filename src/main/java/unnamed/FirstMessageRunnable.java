/*
 * Finds an account's newest visible, undeleted message, taking the highest client_id, and stores
 * it in the shared one-slot result array. The transaction listener reports that slot when the
 * transaction ends. If the account's table is missing, failure is reported at once and no
 * transaction is opened.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.Log;

class FirstMessageRunnable implements Runnable
	{
		final FirstMessageTask task;
		final SQLiteDatabase database;
		final ChatMessage[] result;
		
		FirstMessageRunnable(FirstMessageTask task, SQLiteDatabase database, ChatMessage[] result)
		{
			this.task = task;
			this.database = database;
			this.result = result;
		}
		
		@Override
		public void run()
		{
			if (!this.task.store.tableExistsIn(this.database, this.task.account))
			{
				Log.w(MessageTable.TAG, "message table -- targetAccount [%s] not exists", this.task.account);
				if (this.task.callback != null)
				{
					this.task.callback.onMessageSaved(false, null);
				}
				return;
			}
			// The listener is attached before the query runs, so it reads a filled slot at commit.
			// If the body throws, the transaction rolls back and failure is reported.
			database.beginTransactionWithListenerNonExclusive(new FirstMessageTransactionListener(this));
			try {
			StringBuilder filter = new StringBuilder();
			filter.append("(").append("show").append(" <> ? and ")
					.append("msg_type").append(" not in (?) ").append(" and ")
					.append("deleted").append(" <> ? ").append(")");
			// The bound values give show <> 1, msg_type not in (7) and deleted <> 1. The
			// descending client_id order with a limit of 1 keeps only the newest row.
			Cursor cs = database.query(MessageTable.messageTableName(this.task.account),
					null, filter.toString(), new String[] { "1", "7", "1" }, null, null, "client_id desc ", "1");
			if (cs != null)
			{
				if (cs.getCount() > 0)
				{
					cs.moveToFirst();
					this.result[0] = this.task.store.cursorToMessage(cs);
					cs.close();
				}
				else
				{
					cs.close();
				}
			}
			// If no row matches, result[0] stays null, so the commit reports success with a null
			// message.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}
