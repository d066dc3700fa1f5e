/*
 * Handles the confirm tap of DialogModifyNickname: it reads the nickname field through the
 * dialog's static accessor and then either shows a toast or passes the text to the dialog's static
 * request method.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogModifyNickname;

/**
 * Sends the typed nickname; an empty one is refused with a toast.
 */
public class NicknameConfirmClickListener implements View.OnClickListener {
    final DialogModifyNickname dialog;

    public NicknameConfirmClickListener(DialogModifyNickname dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as empty, so "   " is refused just like an
        // empty field.
        String nickname = DialogModifyNickname.getNicknameEdit(dialog).getText().toString().trim();
        if (nickname.length() == 0) {
            UiHelper.showToastMessage(dialog.getActivity(), dialog.getString(R.string.nickname_toast_invalid));
            return;
        }
        DialogModifyNickname.requestModifyNickname(dialog, nickname);
    }
}
