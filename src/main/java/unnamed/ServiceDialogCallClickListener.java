package unnamed;

import android.view.View;

import com.rennonix.ga.client.commission.CommissionServiceDialog;

/**
 * Contact row of the service dialog: closes the dialog and opens the chat with the chairman
 * service account.
 */
public class ServiceDialogCallClickListener implements View.OnClickListener {
    final CommissionServiceDialog dialog;

    public ServiceDialogCallClickListener(CommissionServiceDialog commissionServiceDialog) {
        this.dialog = commissionServiceDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        NavigationUtil.startChattingActivityWithAccount(v.getContext(), AccountUtils.COMMISSION_ACCOUNT);
    }
}
