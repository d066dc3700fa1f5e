/*
 * Create button handler on the recommendation screen. It starts group creation, then hides every
 * empty-view state and the progress indicator.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;

public class RecommendCreateClickListener implements View.OnClickListener {
    final InterestGroupRecommendActivity activity;

    public RecommendCreateClickListener(InterestGroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createInterestGroup();
        activity.emptyView.hideAllStates();
        activity.setProgressVisible(false);
    }
}
