/*
 * Handles a click by dismissing the TTListDialog it was built with, leaving the owning
 * ChatImageFragment as it is.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChatImageFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class DialogDismissListener implements View.OnClickListener {
    final ChatImageFragment fragment;
    final TTListDialog dialog;

    public DialogDismissListener(ChatImageFragment owner, TTListDialog dlg) {
        fragment = owner;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
