/*
 * Dialog button handler that dismisses the dialog, clears the network manager's stored auto-login
 * failure info, and then sends the logout action for the held activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.common.app.BaseActivity;

public class AutoLoginFailLogoutClickListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	public AutoLoginFailLogoutClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ManagerProxy.getManager(INetworkManager.class).clearAutoLoginFailInfo();
		IntentActionUtil.sendLogoutAction(activity);
	}
}
