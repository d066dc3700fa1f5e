/*
 * Result handler for the interest group search. On code 0 it loads the returned groups into the
 * list adapter and sets the empty view's tip with the SAD emotion. On any other code it shows an
 * error toast with the code and message. It then sets a reload listener that repeats the search.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupListActivity;
import com.rennonix.ga.model.group.interest.InterestGroupResult;
import com.rennonix.ga.model.group.interest.Location;

import java.util.List;

public class InterestGroupListCallback extends ResultCallback {
    final InterestGroupListActivity activity;
    /**
     * Kept so a reload after a failure searches the same location again.
     */
    final Location location;
    
    public InterestGroupListCallback(InterestGroupListActivity activity, Object sender, Location location) {
        super(sender);
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onResult(int code, String msg, Object... obj)
    {
        if (code == 0) {
            // On code 0, obj[0] holds the list of group results.
            List<InterestGroupResult> list = (List<InterestGroupResult>) obj[0];
            activity.adapter.setResults(list);
            activity.emptyView.setEmptyTips(activity.getString(R.string.layout_interest_group_contact_hint),
                    EmotionType.SAD.getValue());
        } else {
            UiHelper.showErrorToastWithCode(activity, code, msg);
            activity.emptyView.setReloadClickListener(new InterestGroupReloadListener(this));
        }
    }
}
