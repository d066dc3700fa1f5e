/*
 * When refreshing finishes, calls the same onLoadComplete as LoadingListLoadCallback, so both end
 * the same way.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.LoadingListView;

public class LoadingListRefreshCallback implements CompletionListener {

    final LoadingListView listView;

    public LoadingListRefreshCallback(LoadingListView view) {
        this.listView = view;
    }

    @Override
    public void onComplete() {
        LoadingListView.onLoadComplete(listView);
    }
}
