/*
 * Opens the interest group recommendation screen and then finishes the current activity, so going
 * back does not return to it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.InterestGroupContactActivity;
import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;

public class OpenRecommendClickListener implements View.OnClickListener {

    final InterestGroupContactActivity activity;

    public OpenRecommendClickListener(InterestGroupContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterestGroupRecommendActivity.start(activity);
        activity.finish();
    }

}
