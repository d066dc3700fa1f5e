/*
 * Holds an account's paging parameters (limit, offset and the result callback) and hands them to a
 * PageQueryRunnable that runs on the database given to toExecute.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class MessageQueryTask extends DBTask
	{
		final MessageTable store;
		final OperationCallback callback;
		final String account;
		/**
		 * A limit below 1 is treated by the runnable as no limit.
		 */
		final int limit;
		final int offset;
		
		MessageQueryTask(MessageTable store, OperationCallback callback, String targetAccount, int limit, int offset)
		{
			this.store = store;
			this.callback = callback;
			this.account = targetAccount;
			this.limit = limit;
			this.offset = offset;
		}
		
		@Override
		protected Runnable toExecute(SQLiteDatabase database)
		{
			return new PageQueryRunnable(this, database);
		}
	}
