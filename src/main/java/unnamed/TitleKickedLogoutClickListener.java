/*
 * Dialog button handler that dismisses the dialog, clears the network manager's stored kicked
 * info, and then sends the logout action for the held title activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.common.app.BaseTitleActivity;

public class TitleKickedLogoutClickListener implements DialogInterface.OnClickListener {
	
	final BaseTitleActivity activity;
	
	public TitleKickedLogoutClickListener(BaseTitleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ManagerProxy.getManager(INetworkManager.class).clearKickedInfo();
		IntentActionUtil.sendLogoutAction(activity);
	}
}
