/*
 * Empty view handler for the recommendation screen. Reload fetches the recommendation data again;
 * the action button opens the game circle list with argument 1.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;

public class RecommendRetryCallback implements EmptyViewListener {
    final InterestGroupRecommendActivity activity;

    public RecommendRetryCallback(InterestGroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReloadClick() {
        activity.requestRecommendData();
    }

    @Override
    public void onActionClick() {
        NavigationUtil.startGameCircleListActivity(activity, 1);
    }
}
