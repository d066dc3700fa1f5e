/*
 * Confirm action of the resend dialog: asks the chat service to resend the owning item's message
 * to its receiver, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class ResendConfirmListener implements View.OnClickListener {

    final ResendClickListener owner;
    final AlertDialogFgm dialog;

    ResendConfirmListener(ResendClickListener resendClickListener, AlertDialogFgm alertDialogFgm) {
        owner = resendClickListener;
        dialog = alertDialogFgm;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(ChatService.class).resend(owner.owner.message.receiverAccount, owner.owner.message);
        dialog.dismiss();
    }
}
