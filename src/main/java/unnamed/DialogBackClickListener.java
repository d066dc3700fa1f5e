/*
 * The default back-button action for ConfirmDialog. It forwards to the owning activity's
 * onBackPressed.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class DialogBackClickListener implements OnClickListener{
	final ConfirmDialog dialog;
	
	DialogBackClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.onBackPressed();
	}

}
