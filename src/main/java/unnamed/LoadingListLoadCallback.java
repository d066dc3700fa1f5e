/*
 * When loading finishes, tells the list through onLoadComplete that its load is done.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.LoadingListView;

public class LoadingListLoadCallback implements CompletionListener {

    final LoadingListView listView;

    public LoadingListLoadCallback(LoadingListView view) {
        this.listView = view;
    }

    @Override
    public void onComplete() {
        LoadingListView.onLoadComplete(listView);
    }
}
