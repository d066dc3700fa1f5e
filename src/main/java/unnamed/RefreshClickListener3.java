/*
 * On click, retries loading the user's gifts: hides the load-more row, marks the fragment as
 * loading, then calls reload.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.MyGiftPackageFragment;

public class RefreshClickListener3 implements View.OnClickListener {
	final MyGiftPackageFragment fragment;

	public RefreshClickListener3(MyGiftPackageFragment myGiftPackageFragment) {
		this.fragment = myGiftPackageFragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.loadMoreView.setVisibility(View.GONE);
		this.fragment.setLoading(true);
		MyGiftPackageFragment.reload(this.fragment);
	}
}
