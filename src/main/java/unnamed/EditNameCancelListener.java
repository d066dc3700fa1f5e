/*
 * Left-button handler for the rename dialog built in showEditNameDialog; it only closes the
 * dialog, so the name is unchanged and no request is sent.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

class EditNameCancelListener implements View.OnClickListener {
    final InterestGroupInfoPresenter presenter;
    final TTSingleEditTextDialog dialog;

    EditNameCancelListener(InterestGroupInfoPresenter presenter, TTSingleEditTextDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
