/*
 * Empties the phone number field of the phone input fragment when its clear button is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneInputFragment;

public class ClearPhoneInputListener implements View.OnClickListener {

	final BindingPhoneInputFragment owner;

	public ClearPhoneInputListener(BindingPhoneInputFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.phoneEdit.setText("");
	}
}
