/*
 * Confirm button of the remark-name dialog on the user detail screen. It closes the dialog, then
 * passes its text and the shown contact's account to the activity's modifyRemark.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

public class RemarkConfirmClickListener implements View.OnClickListener {
    final UserDetailActivity activity;
    final TTSingleEditTextDialog dialog;

    public RemarkConfirmClickListener(UserDetailActivity activity, TTSingleEditTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String remarkName = dialog.getText();
        activity.modifyRemark(remarkName, activity.contact.account);
    }
}
