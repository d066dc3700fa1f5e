/*
 * A click on the footer runs the list's pull-up handling, the same step a long enough upward drag
 * triggers.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.LoadingListView;

public class LoadingListFooterClickListener implements View.OnClickListener {

    final LoadingListView listView;

    public LoadingListFooterClickListener(LoadingListView view) {
        this.listView = view;
    }

    @Override
    public void onClick(View v) {
        LoadingListView.onPullUp(listView);
    }
}
