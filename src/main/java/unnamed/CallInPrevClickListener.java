/*
 * Previous arrow handler: moves the pager back one page with animation, and does nothing on the
 * first page.
 */
package unnamed;

import android.view.View;

class CallInPrevClickListener implements View.OnClickListener {
	final CallInDialog2 dialog;

	CallInPrevClickListener(CallInDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.pager.getCurrentItem() >= 1) {
			dialog.pager.setCurrentItem(dialog.pager.getCurrentItem() - 1);
		}
	}
}
