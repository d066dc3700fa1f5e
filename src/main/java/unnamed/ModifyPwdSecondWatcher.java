/*
 * Watches the new password field, showing its clear button when it holds text and hiding it when
 * empty. The new password layout fades and slides to match. The confirm action follows the text
 * only when checkLoggedIn returns false for the fragment; otherwise this watcher leaves it
 * unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;

public class ModifyPwdSecondWatcher implements TextWatcher {

    final FragmentModifyPwd fragment;

    public ModifyPwdSecondWatcher(FragmentModifyPwd fragmentModifyPwd) {
        this.fragment = fragmentModifyPwd;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            UiHelper.setInvisible(this.fragment.clearNewButton);
            // For example, when checkLoggedIn returns true, clearing this field keeps confirm in
            // whatever state it had.
            if (!FragmentModifyPwd.checkLoggedIn(this.fragment)) {
                this.fragment.titleBar.setConfirmEnabled(false);
            }
        } else {
            UiHelper.setVisible(this.fragment.clearNewButton);
            if (!FragmentModifyPwd.checkLoggedIn(this.fragment)) {
                this.fragment.titleBar.setConfirmEnabled(true);
            }
        }
        boolean hasNewPwd = s.length() != 0;
        UiHelper.toggleFadeSlide(this.fragment.newPwdLayout, hasNewPwd);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
