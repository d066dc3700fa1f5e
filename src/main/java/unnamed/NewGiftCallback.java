/*
 * Applies a new-gift list result to its fragment, showing the list with its header or else the
 * no-data view.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;

import java.util.List;

public class NewGiftCallback extends ResultCallback {
	final NewGiftFragment fragment;

	public NewGiftCallback(NewGiftFragment newGiftFragment, Object attach) {
		super(attach);
		this.fragment = newGiftFragment;
	}

	@Override
	public void onResult(int code, String message, Object... results) {
		// Ends the pull-to-refresh animation before any branch, so it stops on success and on
		// failure alike.
		this.fragment.refreshView.onRefreshComplete();
		if (code == 0) {
			this.fragment.gifts = (List) results[0];
			if (this.fragment.gifts != null) {
				this.fragment.loadData();
				if (this.fragment.gifts.size() > 0) {
					this.fragment.headerViewIsShow();
					return;
				}
				// An empty list resets page to 0 before the no-data view is shown.
				this.fragment.page = 0;
				this.fragment.noDataVisible();
				return;
			}
			this.fragment.noDataVisible();
			return;
		}
		this.fragment.noDataVisible();
		UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
	}
}
