/*
 * Handles login results for the sign-up fragment. Success opens the channel entry and finishes the
 * activity. Failure hides the loading indicator, then either refreshes the third-party panel or
 * shows a login-failed dialog.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.service.user.ILoginEvent;

public class LoginEventListener implements ILoginEvent {
	final SummerVerifyCodeFragment fragment;
    
    public LoginEventListener(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}
    
	@Override
	public void onLoginSuccess(ContactInfo2 loginInfo, int event) {
		NavigationUtil.openChannelEntry(this.fragment.getActivity());
		this.fragment.finishActivity();
	}

	@Override
	public void onLoginFailed(String loginType, int errorCode, String errorMsg, LoginError error) {
		UiHelper.dismissLoading();
		// Error -100800 refreshes the panel only when ProductUtil reports the official product;
		// any other case shows the dialog.
		if (errorCode == -100800 && ProductUtil.isOfficialProduct()) {
		    this.fragment.thirdPartyPanel.refresh();
		} else {
			// A blank message is replaced by the text ErrorCodes gives for the code.
			if (StringUtils.isBlank(errorMsg)) {	
				errorMsg = ErrorCodes.getErrorMessage(errorCode);
			}
			
	        AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(fragment.getString(R.string.login_failed), errorMsg);
	        dialog.show(this.fragment.getFragmentManager(), "");	        
	    }
	}

}
