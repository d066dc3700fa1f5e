/*
 * Opens a chat with a fixed account from the binding-phone fragment's activity when the bound view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneFragment;

public class BindPhoneClickListener implements View.OnClickListener {

	final BindingPhoneFragment owner;

	public BindPhoneClickListener(BindingPhoneFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NavigationUtil.startChattingActivityWithAccount(owner.getActivity(), "421239");
	}
}
