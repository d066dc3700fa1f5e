package unnamed;

import android.view.View;

import com.rennonix.ga.client.commission.CommissionServiceDialog;

/**
 * Hotline button of the service dialog: closes the dialog and opens the dialer with the service
 * call name filled in.
 */
public class ServiceDialogHotlineClickListener implements View.OnClickListener {
    final CommissionServiceDialog dialog;

    public ServiceDialogHotlineClickListener(CommissionServiceDialog commissionServiceDialog) {
        this.dialog = commissionServiceDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        NavigationUtil.dialPhone(v.getContext(), CommissionServiceDialog.getServiceName(dialog));
    }
}
