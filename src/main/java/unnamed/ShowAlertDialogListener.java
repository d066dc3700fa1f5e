/*
 * Builds and shows the quit-group confirmation dialog and stores it in the fragment's alertDialog
 * field, where the button handler can dismiss it later. The positive and negative buttons share
 * the listener from getTopClickListener, so that listener has to tell them apart, as
 * ExitGroupClickListener does by view id.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class ShowAlertDialogListener implements View.OnClickListener {
    final FgmTemgGroupConfig config;

    public ShowAlertDialogListener(FgmTemgGroupConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        // Each click replaces the field, so only the latest dialog can be reached for dismissal.
        this.config.alertDialog = AlertDialogFgm.create(ResourceHelper.getString(R.string.dialog_title_confirm), ResourceHelper.getString(R.string.temp_group_quit_confirm), true, true);
        this.config.alertDialog.setPositiveListener(FgmTemgGroupConfig.getTopClickListener(this.config));
        this.config.alertDialog.setNegativeListener(FgmTemgGroupConfig.getTopClickListener(this.config));
        this.config.alertDialog.show(this.config.getFragmentManager(), null);
    }
}
