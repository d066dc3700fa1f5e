/*
 * Next arrow handler: advances the pager one page with animation. ViewPager clamps any target past
 * the last page back to the last page.
 */
package unnamed;

import android.view.View;

class CallInNextClickListener implements View.OnClickListener {
	final CallInDialog2 dialog;

	CallInNextClickListener(CallInDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.pager.getCurrentItem() <= dialog.adapter.getCount() - 1) {
			dialog.pager.setCurrentItem(dialog.pager.getCurrentItem() + 1);
		}
	}
}
