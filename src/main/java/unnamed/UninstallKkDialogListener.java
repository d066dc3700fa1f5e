/*
 * Button handler on the root warning dialog: closes the dialog, reports a statistics event, then
 * starts uninstalling the package whose name is built from MiscUtil.KK_PKG.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.MiscUtil;
import com.rennonix.ga.base.util.PackageUtils;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.RootWarningDialogFgm;

public class UninstallKkDialogListener implements View.OnClickListener {
    final HomeActivity activity;
    final RootWarningDialogFgm dialog;

    public UninstallKkDialogListener(HomeActivity activity, RootWarningDialogFgm dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        StatisticReporter.reportEvent(activity, "uninst_kk_press", null);
        // The package name is made with new String from the stored data on each click.
        PackageUtils.uninstall(activity, new String(MiscUtil.KK_PKG));
    }
}
