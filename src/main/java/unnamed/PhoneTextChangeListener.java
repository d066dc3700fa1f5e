/*
 * Refreshes the sign-up fragment's buttons after each edit reported through TextChangeListener, as
 * InputTextWatcher3 does for a standard TextWatcher.
 */
package unnamed;

import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

public class PhoneTextChangeListener implements TextChangeListener {
	final SummerVerifyCodeFragment fragment;
	 public PhoneTextChangeListener(SummerVerifyCodeFragment fragment) {
		 this.fragment = fragment;
	 }

	 @Override
	 public void onTextEdited(CharSequence s, int start, int lengthBefore, int lengthAfter) {
		 SummerVerifyCodeFragment.refreshButtons(this.fragment);
	 }
}
