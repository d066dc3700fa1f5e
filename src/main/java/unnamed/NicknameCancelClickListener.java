/*
 * Cancel button of the nickname dialog: it dismisses the dialog and does nothing more.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogModifyNickname;

public class NicknameCancelClickListener implements View.OnClickListener {
    final DialogModifyNickname dialog;

    public NicknameCancelClickListener(DialogModifyNickname dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
