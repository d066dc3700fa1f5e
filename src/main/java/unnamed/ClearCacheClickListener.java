/*
 * Confirm handler for the clear-cache dialog. It closes the dialog, shows a loading dialog and
 * runs ClearCacheTask through ThreadUtils.execute. That task later closes the loading dialog by
 * way of ClearCacheDoneTask.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.client.user.setting.ActivitySetting;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class ClearCacheClickListener implements View.OnClickListener {

  final ActivitySetting activity;
  final AlertDialogFragment dialog;

  public ClearCacheClickListener(ActivitySetting activity, AlertDialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    LoadingDialog progressDialog = new LoadingDialog(activity);
    progressDialog.show();
    // The task keeps this listener so it can reach the activity's handler and cache label.
    Runnable clearCacheRunnable = new ClearCacheTask(this, progressDialog);
    ThreadUtils.execute(clearCacheRunnable);
  }
}
