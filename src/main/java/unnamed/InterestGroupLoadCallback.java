/*
 * Handles the result of an interest group search for one location. On success, the first result
 * element, a list of grouped results, replaces the adapter's rows and the list scrolls to the top.
 * On failure, an error toast is shown and the progress view offers a retry that repeats the search
 * with the same location.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.interest.group.InterestGroupFragment;
import com.rennonix.ga.model.group.interest.InterestGroupResult;
import com.rennonix.ga.model.group.interest.Location;

import java.util.List;

public class InterestGroupLoadCallback extends ResultCallback {
    final InterestGroupFragment fragment;
    final Location location;

    public InterestGroupLoadCallback(InterestGroupFragment fragment, Object param, Location location) {
        super(param);
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... result) {
        // The data is marked loaded and the parent's refresh is ended before the code is checked,
        // so both happen on success and on failure.
        fragment.markDataLoaded();
        fragment.notifyParentRefresh();
        if (errCode == 0) {
            // Unchecked cast: result[0] must be the result list, and a null list is shown by
            // setData as the empty state.
            List<InterestGroupResult> list = (List<InterestGroupResult>) result[0];
            InterestGroupFragment.getAdapter(fragment).setData(list);
            InterestGroupFragment.getRecyclerView(fragment).scrollToPosition(0);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getContext(), errCode, errMsg);
            InterestGroupFragment.getProgressView(fragment).showRetryButton(new InterestGroupRetryClickListener(this));
        }
    }
}
