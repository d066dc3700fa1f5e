package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

/**
 * Validates the input in a fixed order before asking to confirm the number the sign-up code goes
 * to. Only the first failing check shows an alert.
 */
public class SubmitClickListener3 implements View.OnClickListener{
	final SummerVerifyCodeFragment fragment;
	
	public SubmitClickListener3(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String account = fragment.phoneEdit.getText().toString();		
		String password = fragment.codeEdit.getText().toString();
		
		if (!StringUtils.isMobilePhone(account)) {
			LoginViewHelper.showAlert(fragment.getActivity(), fragment.getString(R.string.phone_account_unvail));
			return;
		}
		// The code must have at least 6 characters; for example, "12345" is rejected.
		if (password.length() < 6) {
			LoginViewHelper.showAlert(fragment.getActivity(), fragment.getString(R.string.password_format_incorrect));
			return;
		}
		
		fragment.loginHelper.showConfirmDialog(account, password);

	}

}
