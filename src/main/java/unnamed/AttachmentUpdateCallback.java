/*
 * Maps the outcome of a database execute that updates a message attachment to true or false on an
 * optional OperationCallback. Any error is logged under MessageTable's tag before failure is
 * reported.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

class AttachmentUpdateCallback implements DBExecuteCallback
	{
		final MessageTable store;
		final OperationCallback callback;
		
		AttachmentUpdateCallback(MessageTable store, OperationCallback callback)
		{
			this.store = store;
			this.callback = callback;
		}
		
		@Override
		public void onResult(DBException err)
		{
			// When there is no callback, a failure is only logged and success is silent.
			if (err != null)
			{
				Log.e(MessageTable.TAG, "updateMessageAttachment error, %s", err);
				if (this.callback != null)
				{
					this.callback.onOperationResult(false);
				}
			}
			else if (this.callback != null)
			{
				this.callback.onOperationResult(true);
			}
		}
	}
