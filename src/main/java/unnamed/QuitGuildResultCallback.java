/*
 * Reports the quit result. On error code 0 it toasts success, returns RESULT_OK to the caller and
 * finishes the activity. On any other code it toasts a failure text formatted with the code and
 * message, and the screen stays open.
 */
package unnamed;

import android.app.Activity;

import com.rennonix.ga.client.group.temp.ActConfirmQuitGuild;

public class QuitGuildResultCallback extends ResultCallback {
    final ActConfirmQuitGuild activity;
    
    public QuitGuildResultCallback(ActConfirmQuitGuild activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int error, String msg, Object... params) {
        if (error == 0) {
            UiHelper.showToastMessage(activity, activity.getString(R.string.operation_quit_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            
        } else {
            UiHelper.showToast(activity, activity.getString(R.string.operation_quit_fail, error, msg));
        }
    }
}
