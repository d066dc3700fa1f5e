/*
 * Dialog button handler that dismisses the dialog and then sends the logout action for the held
 * title activity, without clearing any stored network state.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.common.app.BaseTitleActivity;

public class TitleLogoutClickListener implements DialogInterface.OnClickListener {
	
	final BaseTitleActivity activity;
	
	public TitleLogoutClickListener(BaseTitleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		IntentActionUtil.sendLogoutAction(activity);
	}
}
