/*
 * The default back-button action for TipDialog. It forwards to the owning activity's
 * onBackPressed.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class TipDialogBackClickListener implements OnClickListener{
	final TipDialog dialog;

	
	TipDialogBackClickListener(TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.onBackPressed();
	}

}
