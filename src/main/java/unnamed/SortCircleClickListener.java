/*
 * Handles the sort screen's save button. When the fragment reports a sortable order, it shows a
 * loading indicator and saves the order, and SortCircleResultCallback closes the screen on
 * success; otherwise the activity finishes at once.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.gamecircles.ActSortMyGameCirlce;

public class SortCircleClickListener implements View.OnClickListener {

    final ActSortMyGameCirlce activity;

    public SortCircleClickListener(
            ActSortMyGameCirlce activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sortFragment.isSortable()) {
            UiHelper.showLoading(activity);
            activity.sortFragment.saveOrder(new SortCircleResultCallback(this, activity));
        } else {
            activity.finish();
        }
    }
}
