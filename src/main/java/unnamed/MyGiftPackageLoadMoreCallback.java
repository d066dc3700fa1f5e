/*
 * Handles the next page of the user's gift list with the same steps as the reload callback.
 * Returned gifts join the held list and refill the adapter, an empty page either shows the empty
 * state or hides the footer, and a failure shows a toast.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.MyGiftPackageFragment;

import java.util.List;

public class MyGiftPackageLoadMoreCallback extends ResultCallback {
	final MyGiftPackageFragment fragment;

	public MyGiftPackageLoadMoreCallback(MyGiftPackageFragment myGiftPackageFragment, Object attach) {
		super(attach);
		this.fragment = myGiftPackageFragment;
	}

	@Override
	public void onResult(int code, String message, Object... results) {
		this.fragment.setLoading(false);
		if (code == 0 && results != null) {
			// A null list returns right after loading is cleared, leaving the views as they were.
			MyGiftPackageFragment.setMoreGifts(this.fragment, (List) results[0]);
			if (MyGiftPackageFragment.getMoreGifts(this.fragment) == null) {
				return;
			}
			if (MyGiftPackageFragment.getMoreGifts(this.fragment).size() > 0) {
				MyGiftPackageFragment.getGifts(this.fragment).addAll(MyGiftPackageFragment.getMoreGifts(this.fragment));
				MyGiftPackageFragment.getAdapter(this.fragment).setGifts(MyGiftPackageFragment.getGifts(this.fragment));
				MyGiftPackageFragment.getAdapter(this.fragment).notifyDataSetChanged();
				// After appending, hasMore is set to false and the load-more row is hidden.
				this.fragment.setHasMore(false);
				MyGiftPackageFragment.getLoadMoreView(this.fragment).setVisibility(View.GONE);
			} else if (MyGiftPackageFragment.getGifts(this.fragment).size() == 0) {
				MyGiftPackageFragment.showEmptyState(this.fragment);
			} else {
				MyGiftPackageFragment.getLoadMoreView(this.fragment).setVisibility(View.GONE);
				MyGiftPackageFragment.getEmptyHintView(this.fragment).setVisibility(View.GONE);
			}
		} else {
			// A failure sets hasMore back to true after the error toast.
			UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
			this.fragment.setHasMore(true);
		}
	}
}
