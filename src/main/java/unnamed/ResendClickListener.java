/*
 * Asks before resending a message. A tap builds a dialog with the resend prompt and button,
 * connects the confirm action to ResendConfirmListener and shows the dialog. The owning item's
 * context must be a FragmentActivity for the cast to succeed.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class ResendClickListener implements View.OnClickListener {

    final BaseMessageItem owner;

    ResendClickListener(BaseMessageItem messageItem) {
        owner = messageItem;
    }

    @Override
    public void onClick(View v) {
        AlertDialogFgm dialog = AlertDialogFgm.createWithTitle(owner.context.getString(R.string.resend_tip_message));
        dialog.setPositiveListener(new ResendConfirmListener(this, dialog));
        dialog.setPositiveText(owner.context.getString(R.string.resend));
        dialog.show(((FragmentActivity) owner.context).getSupportFragmentManager(), "");
    }
}
