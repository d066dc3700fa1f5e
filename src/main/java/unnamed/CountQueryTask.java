/*
 * Runs the table's count query for the task's account and reports success with the result to the
 * task's callback.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

class CountQueryTask implements Runnable
	{
		final SQLiteDatabase database;
		final MessageTableTask query;
		
		CountQueryTask(MessageTableTask task, SQLiteDatabase database)
		{
			this.query = task;
			this.database = database;
		}
		
		@Override
		public void run()
		{
			Cursor cs = database.rawQuery(this.query.table.countSQL(this.query.account), null);
			// The reported figure is the number of rows the query returns, not a value read from a
			// column.
			int count = cs.getCount();
			cs.close();
			this.query.callback.onOperationResult(true, count);
		}
	}
