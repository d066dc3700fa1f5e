/*
 * Ignore button handler: unlike answer it leaves the dialog open. If an ignore listener is set, it
 * passes the current page's entry, or null when the pager index is past the list.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;

class CallInIgnoreClickListener implements View.OnClickListener {
	final CallInDialog2 dialog;

	CallInIgnoreClickListener(CallInDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.ignoreListener != null) {
			GroupMemberInfo2 info = null;
			final int current = dialog.pager.getCurrentItem();
			if (dialog.adapter.getCount() > current) {
				info = dialog.adapter.getMessageAt(current);
			} else {
				Log.w(CallInDialog2.TAG, "ignore click, %d info null", current);
			}

			dialog.ignoreListener.onCallInAction(info, v);
		}
	}
}
