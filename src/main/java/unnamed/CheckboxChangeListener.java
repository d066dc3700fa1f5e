/*
 * Switches the fragment's code field between plain and masked text. Checked reveals it through
 * LoginViewHelper.showPassword, and unchecked hides it through hidePassword.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

public class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener{
	final SummerVerifyCodeFragment fragment;
	
	public CheckboxChangeListener(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (!isChecked) {
			LoginViewHelper.hidePassword(fragment.codeEdit);
		} else {
			LoginViewHelper.showPassword(fragment.codeEdit);
		}
		
	}

}
