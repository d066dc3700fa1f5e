/*
 * Queues a lookup of an account's newest message. toExecute builds a FirstMessageRunnable around a
 * fresh one-slot array, which the runnable fills and its transaction listener reads.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class FirstMessageTask extends DBTask
	{
		final MessageTable store;
		final String account;
		final MessageSavedCallback callback;
		
		FirstMessageTask(MessageTable store, String targetAccount, MessageSavedCallback callback)
		{
			this.store = store;
			this.account = targetAccount;
			this.callback = callback;
		}
		
		@Override
		protected Runnable toExecute(SQLiteDatabase database)
		{
			// Each execution gets its own slot, so repeated runs never share a result.
			final ChatMessage[] result = { null };
			@SuppressWarnings("unused")
			final int[] count = { 0 };
			return new FirstMessageRunnable(this, database, result);
		}
	}
