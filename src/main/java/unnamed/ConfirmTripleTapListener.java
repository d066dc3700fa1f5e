/*
 * Counts taps on the dialog title and runs the dialog's ConfirmCallback once enough taps arrive
 * within one second of the first tap. The count and timer live in this listener, so each dialog
 * keeps its own sequence.
 */
package unnamed;

import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;

class ConfirmTripleTapListener implements OnClickListener{
	private int clickCount;
	private long lastClickTime;
	final ConfirmDialog dialog;
	
	ConfirmTripleTapListener(ConfirmDialog dialog) {
		this.dialog = dialog;
		this.clickCount = 0;
		this.lastClickTime = 0l;
	}
	

	@Override
	public void onClick(View v) {
		// Traced: tap 1 sets the start time and the count becomes 1. Taps 2 and 3 within one
		// second of that start make it 3. Tap 4 then resets the count to zero and fires the
		// callback, whatever time has passed.
		if (clickCount == 0) {
			lastClickTime = SystemClock.elapsedRealtime();
		} else if (clickCount == 3) {
			clickCount = 0;
			if (dialog.confirmCallback != null) {
				dialog.confirmCallback.onConfirm();
			}
			return;
		}
		
		// A late tap resets the count to zero and restarts the timer. The next tap then counts as
		// 1.
		if (SystemClock.elapsedRealtime() - lastClickTime < DateUtils.SECOND_IN_MILLIS) {
			clickCount++;
		} else {
			clickCount = 0;
			lastClickTime = SystemClock.elapsedRealtime();
		}
	}
}
