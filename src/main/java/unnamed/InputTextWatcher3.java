/*
 * Refreshes the fragment's buttons on each text change through the static refreshButtons helper.
 * The before and after callbacks are left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;

public class InputTextWatcher3 implements TextWatcher{
	
	final SummerVerifyCodeFragment fragment;
	public InputTextWatcher3(SummerVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int index, int count, int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int index, int count, int after) {
		// onTextChanged fires once per edit, after the new text is already in place.
		SummerVerifyCodeFragment.refreshButtons(this.fragment);
		
	}

	@Override
	public void afterTextChanged(Editable editable) {
								
	}


}
