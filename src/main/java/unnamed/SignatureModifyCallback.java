/*
 * Receives the outcome of a signature change started from ModifySigntureActivity and reports it on
 * that screen. The owner given to the constructor goes to ResultCallback unchanged.
 */
package unnamed;

import com.rennonix.ga.client.user.info.ModifySigntureActivity;

/**
 * Closes the progress; on success also the screen, on failure the error is shown.
 */
public class SignatureModifyCallback extends ResultCallback {
    final ModifySigntureActivity activity;

    public SignatureModifyCallback(ModifySigntureActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        activity.dismissProgress();
        // Only result 0 counts as success. Every other value takes the error branch with the
        // returned code and message.
        if (result == 0) {
            UiHelper.showToastMessage(activity, activity.getString(R.string.rename_ok));
            activity.finish();
        } else {
            UiHelper.showErrorToastWithCode(activity, result, msg);
        }
    }
}
