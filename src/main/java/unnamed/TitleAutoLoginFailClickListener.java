/*
 * Dialog button handler that dismisses the dialog, clears the network manager's stored auto-login
 * failure info, and then sends the logout action for the held title activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.common.app.BaseTitleActivity;

public class TitleAutoLoginFailClickListener implements DialogInterface.OnClickListener {
	
	final BaseTitleActivity activity;
	
	public TitleAutoLoginFailClickListener(BaseTitleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ManagerProxy.getManager(INetworkManager.class).clearAutoLoginFailInfo();
		IntentActionUtil.sendLogoutAction(activity);
	}
}
