/*
 * Validates the entered phone number and either shows an invalid-phone toast or opens the
 * confirmation dialog that leads to requesting a verification code.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordNextClickListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    public FindPasswordNextClickListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The text is captured before the keyboard is hidden, and validation runs
        // StringUtils.isMobilePhone on that raw text.
        String phone = fragment.phoneInput.getText().toString();
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.phoneInput);
        if (!StringUtils.isMobilePhone(phone)) {
            UiHelper.showToastMessage(fragment.getActivity(), ResourceHelper.getString(R.string.finding_invalid_phone));
        } else {
            PhoneConfirmDialogs.showPhoneConfirm(fragment.getActivity(), phone);
        }
    }

}
