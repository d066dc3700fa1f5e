package unnamed;

import com.rennonix.ga.client.user.info.DialogModifySex;

/**
 * Closes the progress; on success also the dialog (the new sex arrives by event), on failure
 * the error is shown.
 */
public class UpdateSexCallback extends ResultCallback {
    final DialogModifySex dialog;

    public UpdateSexCallback(DialogModifySex dialog, Object owner) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        dialog.dismissProgress();
        if (dialog.getActivity() == null) {
            return;
        }
        if (result == 0) {
            dialog.dismissAllowingStateLoss();
        } else {
            UiHelper.showErrorToastWithCode(dialog.getActivity(), result, msg);
        }
    }
}
