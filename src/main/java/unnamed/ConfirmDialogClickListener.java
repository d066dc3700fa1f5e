package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Confirm button handler: calls addContact for the captured member, then dismisses the dialog it
 * was built with.
 */
class ConfirmDialogClickListener implements View.OnClickListener {
    final RoomMemberInfo member;
    final MicUserListAdapter adapter;
    final AlertDialogFragment dialog;

    ConfirmDialogClickListener(MicUserListAdapter adapter, RoomMemberInfo member, AlertDialogFragment dialog) {
        this.adapter = adapter;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.adapter.addContact(this.member);
        this.dialog.dismiss();
    }
}
