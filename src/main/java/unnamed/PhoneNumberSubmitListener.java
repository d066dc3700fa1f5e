/*
 * Validates the typed phone number and, if it passes, opens the confirmation dialog for it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneInputFragment;

public class PhoneNumberSubmitListener implements View.OnClickListener {

	final BindingPhoneInputFragment owner;

	public PhoneNumberSubmitListener(BindingPhoneInputFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String edittext = owner.phoneEdit.getText().toString();
		UiHelper.hideKeyboard(owner.getActivity(), owner.phoneEdit);
		// The length check comes first and counts every character of the raw field text; under 13
		// gets the length error, then StringUtils.isMobilePhone decides the format error.
		if (edittext.length() < 13) {
			UiHelper.showToastResString(owner.getActivity(), R.string.error_phone_input_length);
		} else if (!StringUtils.isMobilePhone(edittext)) {
			UiHelper.showToastMessage(owner.getActivity(),
					ResourceHelper.getString(R.string.error_phone_invalid));
		} else {
			BindingPhoneHelper.showPhoneConfirmDialog(owner.getActivity(), owner.phoneEdit);
		}
	}
}
