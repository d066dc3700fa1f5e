/*
 * Copies the invite text field to the clipboard and shows a copied toast; empty input does
 * nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.contact.InviteGameFriendActivity;

public class InviteSendClickListener implements View.OnClickListener {

    final InviteGameFriendActivity activity;

    public InviteSendClickListener(InviteGameFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.inputField.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            ClipboardUtils.setClipboardText(activity, text);
            UiHelper.showToastResString(activity, R.string.toast_copied);
        }
    }

}
