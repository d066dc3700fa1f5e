/*
 * Loads one page of an account's messages inside a non-exclusive transaction and then counts how
 * many remain beyond that page. The map and one-slot count are shared with
 * PageTransactionListener, which passes them to the callback on commit or reports failure on
 * rollback.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

class PageQueryRunnable implements Runnable
	{
		final SQLiteDatabase database;
		final MessageQueryTask task;
		
		PageQueryRunnable(MessageQueryTask task, SQLiteDatabase database)
		{
			this.task = task;
			this.database = database;
		}
		
		@Override
		public void run()
		{
			// Keyed by contentIndex, so rows that share an index keep only the last one read.
			final Map<Long, ChatMessage> messages = new HashMap<Long, ChatMessage>();
			final int[] moreCount = { 0 };
			
			database.beginTransactionWithListenerNonExclusive(new PageTransactionListener(PageQueryRunnable.this, messages, moreCount));
			
			// A missing table ends the transaction without marking it successful, so the listener
			// reports failure.
			if (!this.task.store.tableExistsIn(this.database, this.task.account))
			{
				database.endTransaction();
				return;
			}
			
			int model_limit = this.task.limit;
			// A zero or negative limit becomes Integer.MAX_VALUE; for example, a limit of 0 binds
			// 2147483647 as the limit argument.
			if (model_limit < 0x01)
			{
				model_limit = Integer.MAX_VALUE;
			}
			Cursor cs = database.rawQuery(this.task.store.selectBeforeSQL(this.task.account),
					new String[] { Integer.toString(model_limit), Integer.toString(this.task.offset) });
			boolean isSql_right = true;
			if (cs != null)
			{
				if (cs.getCount() > 0)
				{
					while (cs.moveToNext())
					{
						ChatMessage message = this.task.store.cursorToMessage(cs);
						messages.put(Long.valueOf(message.contentIndex), message);
					}
				}
				else
				{
					// An empty page counts as failure, so asking past the last message rolls back
					// instead of returning an empty map.
					isSql_right = false;
				}
				cs.close();
			}
			else
			{
				isSql_right = false;
			}
			if (!isSql_right)
			{
				database.endTransaction();
				return;
			}
			moreCount[0] = 0;
			cs = database.rawQuery(this.task.store.countBeforeSQL(this.task.account, model_limit), null);
			if (cs != null)
			{
				if (cs.getCount() > 0)
				{
					cs.moveToFirst();
					
					int packageTotal = cs.getInt(0);
					// For example, a total of 45 with 20 loaded gives moreCount 25. If the count
					// query returns no row, the value stays 0.
					moreCount[0] = (packageTotal - messages.size());
					cs.close();
				}
				else
				{
					cs.close();
				}
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		}
	}
