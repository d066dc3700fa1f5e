/*
 * Handles the buttons of the official account operation dialog, told apart by view id. The
 * unsubscribe button uses the owner fragment's operationFlag counter as a two-step confirm: the
 * first press makes the dialog's title visible, and a later press calls unsubscribeFrom on the
 * owner. Cancel dismisses the owner's operation dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;
import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo.OperationDialogFragment;

public class OperationDialogClickListener implements View.OnClickListener {
    final OperationDialogFragment dialogFragment;

    public OperationDialogClickListener(OperationDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.offacct_info_unsubscribe_tv:
                // The first click only reveals the title; later clicks carry out the operation
                // The counter is never reset here, so every click after the first unsubscribes.
                this.dialogFragment.ownerInfo.operationFlag = this.dialogFragment.ownerInfo.operationFlag + 1;
                // Example: starting from 0, the first press makes the flag 1 and shows the title;
                // the second press makes it 2 and unsubscribes.
                if (this.dialogFragment.ownerInfo.operationFlag == 1) {
                    OperationDialogFragment.getTitleText(this.dialogFragment).setVisibility(View.VISIBLE);
                    return;
                } else {
                    FgmOfficialAccountInfo.unsubscribeFrom(this.dialogFragment.ownerInfo);
                    return;
                }
            case R.id.offacct_info_unsubscribe_cancel_tv:
                this.dialogFragment.ownerInfo.operationDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
