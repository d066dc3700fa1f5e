/*
 * Reports FirstMessageRunnable's outcome when its transaction ends. A commit gives success with
 * the result slot, which may be null, and a rollback gives failure with no message.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

class FirstMessageTransactionListener implements SQLiteTransactionListener
	{
		final FirstMessageRunnable runner;
		
		FirstMessageTransactionListener(FirstMessageRunnable runner)
		{
			this.runner = runner;
		}
		
		@Override
		public void onBegin() { }
		
		@Override
		public void onCommit()
		{
			// A null callback means the outcome is dropped.
			if (this.runner.task.callback != null)
			{
				this.runner.task.callback.onMessageSaved(true, this.runner.result[0]);
			}
		}
		
		@Override
		public void onRollback()
		{
			if (this.runner.task.callback != null)
			{
				this.runner.task.callback.onMessageSaved(false, null);
			}
		}
	}
