/*
 * View click handler for a dialog button that dismisses the AlertDialogFragment given at
 * construction and then calls GameDownloadManager4.clearAll, which is static and needs no
 * activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class DialogSecondaryClickListener implements View.OnClickListener {
	
	final BaseActivity activity;
	final AlertDialogFragment dialog;
	
	public DialogSecondaryClickListener(BaseActivity activity, AlertDialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		GameDownloadManager4.clearAll();
	}
}
