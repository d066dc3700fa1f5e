/*
 * Starts a new data request on the new gift fragment whenever the pull-to-refresh list is pulled.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;

public class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final NewGiftFragment fragment;

	public RefreshListener(NewGiftFragment newGiftFragment) {
		this.fragment = newGiftFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		this.fragment.requestData();
	}
}
