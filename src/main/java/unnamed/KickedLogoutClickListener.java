/*
 * Dialog button handler that dismisses the dialog, clears the network manager's stored kicked
 * info, and then sends the logout action for the held activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.common.app.BaseActivity;

public class KickedLogoutClickListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	public KickedLogoutClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ManagerProxy.getManager(INetworkManager.class).clearKickedInfo();
		IntentActionUtil.sendLogoutAction(activity);
	}
}
