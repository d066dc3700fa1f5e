/*
 * Delivers PageQueryRunnable's outcome to the task's optional callback. A commit passes success,
 * the loaded map and the remaining count, and a rollback passes failure alone.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;

import java.util.Map;

class PageTransactionListener implements SQLiteTransactionListener
	{
		final Map<Long, ChatMessage> messages;
		final int[] count;
		final PageQueryRunnable runner;
		
		PageTransactionListener(PageQueryRunnable runner, Map<Long, ChatMessage> messages, int[] moreCount)
		{
			this.runner = runner;
			this.messages = messages;
			this.count = moreCount;
		}
		
		@Override
		public void onBegin() { }
		
		@Override
		public void onCommit()
		{
			if (this.runner.task.callback != null)
			{
				// The count array is read at commit time, so it picks up the value the runnable
				// wrote last.
				this.runner.task.callback.onOperationResult(true, this.messages, this.count[0]);
			}
		}
		
		@Override
		public void onRollback()
		{
			if (this.runner.task.callback != null)
			{
				this.runner.task.callback.onOperationResult(false);
			}
		}
	}
