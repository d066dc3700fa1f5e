/*
 * Positive-button handler for the clear-history alert. It dismisses the alert it was given, then
 * calls doClearMessages on the fragment held by the ClearHistoryClickListener that created it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmChattingInfo;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class ClearHistoryConfirmListener implements View.OnClickListener {
    final ClearHistoryClickListener owner;
    final AlertDialogFgm dialog;

    ClearHistoryConfirmListener(ClearHistoryClickListener owner, AlertDialogFgm dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        FgmChattingInfo.doClearMessages(owner.fragment);
    }
}
