package unnamed;

import com.rennonix.ga.client.user.info.DialogModifyNickname;

/**
 * Closes the progress; on success also the dialog (the new name arrives by event), on failure
 * the error is shown.
 */
public class NicknameModifyCallback extends ResultCallback {
    final DialogModifyNickname dialog;

    public NicknameModifyCallback(DialogModifyNickname dialog, Object owner) {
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
            UiHelper.showToastMessage(dialog.getActivity(), dialog.getString(R.string.rename_ok));
            dialog.dismissAllowingStateLoss();
        } else {
            UiHelper.showErrorToastWithCode(dialog.getActivity(), result, msg);
        }
    }
}
