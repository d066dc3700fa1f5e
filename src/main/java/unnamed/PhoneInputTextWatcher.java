/*
 * After each edit, shows the clear button and enables next when the phone field has any text; when
 * it is empty the clear button becomes invisible, keeping its space, and next is disabled.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneInputFragment;

public class PhoneInputTextWatcher implements TextChangeListener {

	final BindingPhoneInputFragment owner;

	public PhoneInputTextWatcher(BindingPhoneInputFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onTextEdited(CharSequence sequence, int start, int end, int edittd) {
		if (owner.phoneEdit.getText().length() > 0) {
			owner.clearView.setVisibility(View.VISIBLE);
			owner.nextView.setEnabled(true);
		} else {
			owner.clearView.setVisibility(View.INVISIBLE);
			owner.nextView.setEnabled(false);
		}
	}
}
