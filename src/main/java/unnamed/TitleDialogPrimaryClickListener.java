/*
 * View click handler for a dialog button that dismisses the AlertDialogFragment given at
 * construction and then calls GameDownloadManager4.resumeDownloads, which is static and needs no
 * title activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class TitleDialogPrimaryClickListener implements View.OnClickListener {
	
	final BaseTitleActivity activity;
	final AlertDialogFragment dialog;
	
	public TitleDialogPrimaryClickListener(BaseTitleActivity activity, AlertDialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		GameDownloadManager4.resumeDownloads();
	}
}
