/*
 * Shows a confirmation dialog for the disband action. Only a positive listener is set: a
 * DisbandConfirmListener that receives this listener, to reach the fragment, and the dialog, so it
 * can dismiss it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class ShowDisbandDialogListener implements View.OnClickListener {
    final FgmTemgGroupConfig config;

    public ShowDisbandDialogListener(FgmTemgGroupConfig fragment) {
        this.config = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialogFgm alertDialogFgm = AlertDialogFgm.createWithButtons(this.config.getString(R.string.dialog_title_kind_tips), this.config.getString(R.string.temp_group_disband_confirm));
        alertDialogFgm.setPositiveListener(new DisbandConfirmListener(this, alertDialogFgm));
        alertDialogFgm.show(this.config.getFragmentManager(), "");
    }
}
