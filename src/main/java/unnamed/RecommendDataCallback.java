/*
 * Result handler for recommendation data, and it hides the progress indicator first. With code 0
 * and at least one value, the first value becomes the recommendation list and the empty view is
 * hidden. Otherwise, including code 0 with no values, it shows the error state and an error toast.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;

import java.util.List;

public class RecommendDataCallback extends ResultCallback {
    final InterestGroupRecommendActivity activity;

    public RecommendDataCallback(InterestGroupRecommendActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... args)
    {
        activity.setProgressVisible(false);
        if (code == 0 && args.length > 0) {
            List list = (List) args[0];
            activity.setRecommendData(list);
            activity.emptyView.hideAllStates();
        }
        else {
            activity.emptyView.showError();
            UiHelper.showErrorToastWithCode(activity, code, msg);
        }
    }
}
