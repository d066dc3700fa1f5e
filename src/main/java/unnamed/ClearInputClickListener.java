/*
 * Clears either the phone field or the SMS code field of a SummerVerifyCodeFragment, chosen by the
 * id of the clicked clear button.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

public class ClearInputClickListener implements View.OnClickListener{
	final SummerVerifyCodeFragment fragment;
	public ClearInputClickListener(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		// Views with any other id fall through with no effect.
		switch (view.getId()) {
		case R.id.regphone_clear_phone_button:
			LoginViewHelper.clearText(fragment.phoneEdit);
			break;
		case R.id.regphone_clear_sms_button:
			LoginViewHelper.clearText(fragment.codeEdit);
			break;
		}
		
	}

}
