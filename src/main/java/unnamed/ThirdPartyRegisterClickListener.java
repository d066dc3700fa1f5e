/*
 * On click, hides the keyboard, shows a registering message, and asks PhoneRegisterService to
 * register with the fragment's third-party login data plus the entered bind code.
 * ThirdPartyRegisterCallback later hides the message and acts on the result.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.ThirdPartySignupFragment;

public class ThirdPartyRegisterClickListener implements View.OnClickListener{
	final ThirdPartySignupFragment fragment;
	
	public ThirdPartyRegisterClickListener(ThirdPartySignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UiHelper.hideKeyboard(fragment.getActivity(), v);
		UiHelper.showLoadingMessage(fragment.getActivity(), "正在注册");			
		ManagerProxy.getManager(PhoneRegisterService.class).registerByThirdParty(fragment.loginType, fragment.openId, fragment.accessToken, fragment.nickname, fragment.sex,
				fragment.bindCodeEdit.getText().toString(),
				new ThirdPartyRegisterCallback(this, fragment));
	}

}
