/*
 * Handles the three clear buttons of the password change form. Each empties its own field (old,
 * new or confirm) and hides the soft keyboard for that field; clicks from other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;

public class ModifyPwdClearClickListener implements View.OnClickListener {

    final FragmentModifyPwd fragment;

    public ModifyPwdClearClickListener(FragmentModifyPwd fragmentModifyPwd) {
        this.fragment = fragmentModifyPwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_pwd_clear_button:
                // Setting empty text also notifies any TextWatcher on the field, which for the old
                // field hides its clear button and disables confirm.
                this.fragment.oldPwdEdit.setText("");
                UiHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.oldPwdEdit);
                break;
            case R.id.second_pwd_clear_button:
                this.fragment.newPwdEdit.setText("");
                UiHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.newPwdEdit);
                break;
            case R.id.third_pwd_clear_button:
                this.fragment.confirmPwdEdit.setText("");
                UiHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.confirmPwdEdit);
                break;
        }
    }
}
