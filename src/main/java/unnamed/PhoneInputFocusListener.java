/*
 * Switches the phone input's icon and box background between focused and unfocused versions; the
 * clear button shows only while focused with text and hides on focus loss.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneInputFragment;

public class PhoneInputFocusListener implements View.OnFocusChangeListener {

	final BindingPhoneInputFragment owner;

	public PhoneInputFocusListener(BindingPhoneInputFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasfocus) {
		if (hasfocus) {
			// Gaining focus on an empty field keeps the clear button gone, since there is nothing
			// to clear.
			if (owner.phoneEdit.getText().length() > 0) {
				owner.clearView.setVisibility(View.VISIBLE);
			} else {
				owner.clearView.setVisibility(View.GONE);
			}
			owner.iconView.setImageResource(R.drawable.ga_icon_phone_on);
			owner.backView.setBackgroundResource(R.drawable.ga_shape_inputbox_select);
		} else {
			owner.clearView.setVisibility(View.GONE);
			owner.iconView.setImageResource(R.drawable.ga_icon_phone);
			owner.backView.setBackgroundResource(R.drawable.ga_shape_inputbox);
		}
	}
}
