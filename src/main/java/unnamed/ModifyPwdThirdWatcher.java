/*
 * Watches the confirm password field and only shows or hides its clear button as text appears or
 * empties. Unlike the other two watchers, it changes neither the confirm action nor any layout.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;

public class ModifyPwdThirdWatcher implements TextWatcher {

    final FragmentModifyPwd fragment;

    public ModifyPwdThirdWatcher(FragmentModifyPwd fragmentModifyPwd) {
        this.fragment = fragmentModifyPwd;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            UiHelper.setInvisible(this.fragment.clearConfirmButton);
        } else {
            UiHelper.setVisible(this.fragment.clearConfirmButton);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
