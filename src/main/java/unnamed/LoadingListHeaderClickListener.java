/*
 * A click on the header runs the list's pull-down handling, the same step a long enough downward
 * drag triggers.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.LoadingListView;

public class LoadingListHeaderClickListener implements  View.OnClickListener  {

    final LoadingListView listView;

    public LoadingListHeaderClickListener(LoadingListView view) {
        this.listView = view;
    }

    @Override
    public void onClick(View v) {
        LoadingListView.onPullDown(listView);
    }
}
