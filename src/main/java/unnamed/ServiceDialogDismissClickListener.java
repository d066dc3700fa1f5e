/*
 * Click handler that only closes the commission service dialog it was built with and takes no
 * other action.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.commission.CommissionServiceDialog;

public class ServiceDialogDismissClickListener implements View.OnClickListener {
    final CommissionServiceDialog dialog;

    public ServiceDialogDismissClickListener(CommissionServiceDialog commissionServiceDialog) {
        this.dialog = commissionServiceDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
