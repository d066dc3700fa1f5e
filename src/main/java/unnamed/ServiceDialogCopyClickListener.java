/*
 * Click handler that copies the dialog's service name to the clipboard and confirms with a
 * copy-success toast. It does not dismiss the dialog, so the dialog stays open.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.commission.CommissionServiceDialog;

/**
 * Tapping the message copies the service call name.
 */
public class ServiceDialogCopyClickListener implements View.OnClickListener {
    final CommissionServiceDialog dialog;

    public ServiceDialogCopyClickListener(CommissionServiceDialog commissionServiceDialog) {
        this.dialog = commissionServiceDialog;
    }

    @Override
    public void onClick(View v) {
        // The view's context serves both the clipboard and the toast.
        ClipboardHelper.copyText(v.getContext(), CommissionServiceDialog.getServiceName(dialog));
        UiHelper.showToastResId(v.getContext(), R.string.copy_success);
    }
}
