/*
 * Switches the fragment's bind container between focused and normal background drawables as the
 * watched view gains or loses focus.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.ThirdPartySignupFragment;

public class ThirdPartyFocusListener implements android.view.View.OnFocusChangeListener{
	final ThirdPartySignupFragment fragment;

	public ThirdPartyFocusListener(ThirdPartySignupFragment thirdPartySignupFragment) {
		this.fragment = thirdPartySignupFragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.bindContainer.setBackgroundResource(R.drawable.landlord_input_bg_focus);
		} else {
			fragment.bindContainer.setBackgroundResource(R.drawable.landlord_input_bg_normal);
		}
		
	}

}
