/*
 * Item click handler for the recommendation list. It reads the clicked item from the adapter and
 * opens the group info screen for that contact's account, passing 0 as the last argument. A null
 * item is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

public class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final InterestGroupRecommendActivity activity;

    public RecommendItemClickListener(InterestGroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InterestGroupContact contact = (InterestGroupContact) parent.getAdapter().getItem(position);
        if (contact != null) {
            NavigationUtil.startInterestGroupInfoActivity(activity, contact.getAccount(), 0);
        }
    }
}
