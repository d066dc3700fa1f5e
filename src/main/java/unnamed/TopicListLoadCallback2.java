/*
 * Applies one page of topics to the fragment's list. isRefresh decides whether the page replaces
 * the adapter's data through setTopics or is appended through addTopics. The pull-to-refresh
 * indicator is stopped and triggerReload is called before the isAdded check, so both run even for
 * a detached fragment. Everything after that, including the footer, the empty tips and the
 * load-state reset to -1, runs only while the fragment is attached.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

public class TopicListLoadCallback2 extends ResultCallback {
	final GameCircleTopicOldListFragment fragment;
	private boolean isRefresh;

	public TopicListLoadCallback2(GameCircleTopicOldListFragment fragment, Fragment target, boolean isRefresh) {
		super(target);
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int code, String msg, Object... args) {
		Log.d(GameCircleTopicOldListFragment.getCircleKey(fragment), "code = " + code + "; msg = " + msg);
        fragment.pullToRefreshListView.onRefreshComplete();
        GameCircleTopicOldListFragment.triggerReload(fragment);
        if (fragment.isAdded()) {
            // A zero code with null args falls to the failure branch, which shows a toast with
            // code 0.
            if (code == 0 && args != null) {
                // An empty args array skips all data handling and updateEmptyTips, but the load
                // state is still reset.
                if (args.length > 0) {
                    List<CircleTopicInfo> newData = (List<CircleTopicInfo>) args[0];
                    if (!ListUtils.isEmpty(newData)) {
                        Log.d(GameCircleTopicOldListFragment.getCircleKeyCopy(fragment), "data size = " + newData.size());
                        if (isRefresh) {
                            fragment.adapter.setTopics(newData);
                        } else {
                            fragment.adapter.addTopics(newData);
                        }
                        fragment.adapter.notifyDataSetChanged();
                        // When the load state is 2 after new data, the loading footer is shown
                        // again for the next page.
                        if (GameCircleTopicOldListFragment.getLoadState(fragment) == 2) {
                            GameCircleTopicOldListFragment.showLoadingFooterStatic(fragment);
                        }
                    } else {
                        // An empty page ends paging when the state is 2; when the state is 1 the
                        // adapter is cleared so the empty tips can show.
                        if (GameCircleTopicOldListFragment.getLoadState(fragment) == 2) {
                            GameCircleTopicOldListFragment.showNoMoreStatic(fragment);
                        } else if (GameCircleTopicOldListFragment.getLoadState(fragment) == 1) {
                            fragment.adapter.setTopics((List<CircleTopicInfo>) null);
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    fragment.updateEmptyTips();
                }
            } else {
                // A failed append rolls back the page offset so the same page is requested again;
                // a failed refresh keeps the offset.
                if (!isRefresh) {
                    GameCircleTopicOldListFragment.rollBackPageOffset(fragment);
                }
            	if (GameCircleTopicOldListFragment.getLoadState(fragment) == 2) {
            		GameCircleTopicOldListFragment.showLoadingFooterStatic(fragment);
				}
                UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
            }
            GameCircleTopicOldListFragment.setLoadState(fragment, -1);
        }
	}
}
