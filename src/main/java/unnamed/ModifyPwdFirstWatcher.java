/*
 * Watches the old password field. Empty text hides the clear button and disables the title bar's
 * confirm action, while any text shows the button and enables confirm. The old password layout
 * fades and slides in while text is present and out when the field is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;

public class ModifyPwdFirstWatcher implements TextWatcher {

    final FragmentModifyPwd fragment;

    public ModifyPwdFirstWatcher(FragmentModifyPwd fragmentModifyPwd) {
        this.fragment = fragmentModifyPwd;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            UiHelper.setInvisible(this.fragment.clearOldButton);
            this.fragment.titleBar.setConfirmEnabled(false);
        } else {
            UiHelper.setVisible(this.fragment.clearOldButton);
            this.fragment.titleBar.setConfirmEnabled(true);
        }
        // True for any text, even a single character, and false once the field is cleared.
        boolean hasOldPwd = s.length() != 0;
        UiHelper.toggleFadeSlide(this.fragment.oldPwdLayout, hasOldPwd);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
