/*
 * Handles the answer button: it closes the call-in dialog, then passes the answer listener the
 * entry on the pager's current page, or null if that index is past the list.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;

class CallInAnswerClickListener implements View.OnClickListener {
	final CallInDialog2 dialog;

	CallInAnswerClickListener(CallInDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first also unregisters the dialog from EventCenter before the listener runs.
		dialog.dismiss();

		if (dialog.answerListener != null) {
			GroupMemberInfo2 info = null;
			final int current = dialog.pager.getCurrentItem();
			if (dialog.adapter.getCount() > current) {
				info = dialog.adapter.getMessageAt(current);
			} else {
				Log.w(CallInDialog2.TAG, "answer click, %d info null", current);
			}

			dialog.answerListener.onCallInAction(info, v);
		}
	}
}
