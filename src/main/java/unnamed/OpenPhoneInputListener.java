/*
 * Replaces the content area with a new phone-number input page, tagged and added to the back stack
 * under its simple class name so Back returns to the binding page.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneFragment;
import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneInputFragment;

public class OpenPhoneInputListener implements View.OnClickListener {

	final BindingPhoneFragment owner;

	public OpenPhoneInputListener(BindingPhoneFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		BindingPhoneInputFragment fragment = new BindingPhoneInputFragment();
		owner.getFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment, BindingPhoneInputFragment.class.getSimpleName())
				.addToBackStack(BindingPhoneInputFragment.class.getSimpleName())
				.commit();
	}
}
