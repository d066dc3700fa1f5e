package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupRecommendActivity;

public class CreateGroupResultCallback extends ResultCallback {
    final InterestGroupRecommendActivity activity;

    public CreateGroupResultCallback(InterestGroupRecommendActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... data)
    {
        UiHelper.dismissLoading();
        // Loading is dismissed for every code. -1704 still goes on to the create screen.
        if (code == 0 || code == -1704) {
            // for -1704 the result code itself is passed on as the first value
            int gameId = code;
            // previewId stays 0 unless code is 0.
            int previewId = 0;

            if (code == 0) {
                // On code 0, data[0] is the game id and data[1] is the preview id, both Integer.
                gameId = (Integer) data[0];
                previewId = (Integer) data[1];
            }
            NavigationUtil.startInterestGroupCreateActivityWithCapacity(activity, gameId, previewId);
        } else {
            UiHelper.showErrorToastWithCode(activity, code, msg);
        }
    }
}
