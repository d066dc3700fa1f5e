/*
 * Handles a reload of the user's gift list. Returned gifts are appended to the fragment's list,
 * the adapter is refilled and the load-more row is hidden; otherwise the empty state is shown, or
 * on failure an error toast.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.MyGiftPackageFragment;

import java.util.List;

public class MyGiftPackageCallback extends ResultCallback {
	final MyGiftPackageFragment fragment;

	public MyGiftPackageCallback(MyGiftPackageFragment myGiftPackageFragment, Object attach) {
		super(attach);
		this.fragment = myGiftPackageFragment;
	}

	@Override
	public void onResult(int code, String message, Object... results) {
		// Cleared first so that every outcome, failure included, ends the loading state.
		this.fragment.setLoading(false);
		if (code == 0 && results != null) {
			MyGiftPackageFragment.setRefreshedGifts(this.fragment, (List) results[0]);
			if (MyGiftPackageFragment.getRefreshedGifts(this.fragment) == null) {
				return;
			}
			if (MyGiftPackageFragment.getRefreshedGifts(this.fragment).size() > 0) {
				// New gifts are appended, not swapped in: 3 held plus 2 returned gives 5, which
				// setGifts copies and re-sorts.
				MyGiftPackageFragment.getGifts(this.fragment).addAll(MyGiftPackageFragment.getRefreshedGifts(this.fragment));
				MyGiftPackageFragment.getAdapter(this.fragment).setGifts(MyGiftPackageFragment.getGifts(this.fragment));
				MyGiftPackageFragment.getAdapter(this.fragment).notifyDataSetChanged();
				this.fragment.setHasMore(false);
				MyGiftPackageFragment.getLoadMoreView(this.fragment).setVisibility(View.GONE);
			} else if (MyGiftPackageFragment.getGifts(this.fragment).size() == 0) {
				MyGiftPackageFragment.showEmptyState(this.fragment);
			} else {
				MyGiftPackageFragment.getLoadMoreView(this.fragment).setVisibility(View.GONE);
				MyGiftPackageFragment.getEmptyHintView(this.fragment).setVisibility(View.GONE);
			}
		} else {
			UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
			this.fragment.setHasMore(true);
		}
	}
}
