/*
 * Dialog button handler that dismisses the dialog and then sends the logout action for the held
 * activity, without clearing any stored network state.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.common.app.BaseActivity;

public class LogoutClickListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	public LogoutClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		IntentActionUtil.sendLogoutAction(activity);
	}
}
