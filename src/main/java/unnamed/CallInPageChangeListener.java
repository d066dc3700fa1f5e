/*
 * Keeps the dialog in step with page selection. Each selected page updates the "n of total" label,
 * adding 1 because position is zero-based, marks that group's message read in the service and
 * re-evaluates the arrows. Scroll callbacks are unused.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class CallInPageChangeListener implements ViewPager.OnPageChangeListener {
	final CallInDialog2 dialog;

	CallInPageChangeListener(CallInDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPageSelected(int position) {
		dialog.updatePageText(position + 1, dialog.adapter.getCount());
		TeamVoiceService tvSrv = ManagerProxy.getManager(TeamVoiceService.class);
		tvSrv.markCallInMsgRead(dialog.adapter.getMessageAt(position).getPinyin());

		dialog.updateNavButtons();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
