/*
 * Acts on two network events and ignores state changes and session timeouts. Both dialogs need a
 * non-null owner context, and the auto-login dialog also needs non-null failure info, or nothing
 * is shown.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.network.INetworkEvent;

/**
 * Shows a message dialog when the session is kicked or auto-login fails. Either dialog's button
 * calls resetAll on the owner.
 */
class KickNetworkListener implements INetworkEvent.NetworkStateChangeEvent {
	final FloatWindowManager owner;

	KickNetworkListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onNetworkStateChange(NetworkType networkType, NetworkType networkType1) {
	}

	@Override
	public void onKicked(String s) {
		if(owner.getContext() != null){
			DialogView2 dialog = PopupFactory2.createMessageDialog(owner.getContext(),
					s, R.string.dialog_positive_ok, new KickedDialogCallback(this));
			dialog.show();
		}
	}

	@Override
	public void onSessionTimeout() {
	}

	@Override
	public void onAutoLoginFailed(AutoLoginFailInfo autoLoginFailInfo) {
		if(owner.getContext() != null && autoLoginFailInfo != null){
			// A blank msg falls back to the text looked up by ErrorCodes for the code. A msg of
			// only spaces therefore shows the code's message, not the spaces.
			String reason = StringUtils.isBlank(autoLoginFailInfo.msg) ? ErrorCodes.getErrorMessage(autoLoginFailInfo.code) : autoLoginFailInfo.msg;
			DialogView2 dialog = PopupFactory2.createMessageDialog(owner.getContext(),
					reason, R.string.dialog_positive_ok, new LoginFailedDialogCallback(this));
			dialog.show();
		}
	}
}
