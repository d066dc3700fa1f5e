/*
 * Receives the result of a circle join request. On success it asks the activity to reload the
 * circle list, passing true, and offers the go-to-circle dialog for the stored index. On failure
 * it shows the error code and message. In both cases the activity redraws afterwards.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.NewGameActivity;

public class NewGameJoinCallback extends ResultCallback {
    final NewGameActivity activity;
    final int circleIndex;

    public NewGameJoinCallback(NewGameActivity activity, Object source, int circleIndex) {
        super(source);
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... args) {
        if (errorCode == 0) {
            activity.requestNewGameCircleList(true);
            activity.alertGoToCircleDialog(circleIndex);
        } else {
            UiHelper.showErrorToastWithCode(activity, errorCode, errorMsg);
        }
        activity.refreshView();
    }
}
