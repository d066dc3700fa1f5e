/*
 * When focus changes on one of the three password fields, hides the clear buttons of the other two
 * and leaves the field's own button as its watcher last set it. The same hiding runs whether the
 * field gains or loses focus.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;

public class ModifyPwdFocusChangeListener implements View.OnFocusChangeListener {

    final FragmentModifyPwd fragment;

    public ModifyPwdFocusChangeListener(FragmentModifyPwd fragmentModifyPwd) {
        this.fragment = fragmentModifyPwd;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Views other than the three password fields return without changing any button.
        switch (v.getId()) {
            case R.id.first_pwd_edit:
                UiHelper.setInvisible(this.fragment.clearNewButton);
                UiHelper.setInvisible(this.fragment.clearConfirmButton);
                return;
            case R.id.second_pwd_edit:
                UiHelper.setInvisible(this.fragment.clearOldButton);
                UiHelper.setInvisible(this.fragment.clearConfirmButton);
                return;
            case R.id.third_pwd_edit:
                UiHelper.setInvisible(this.fragment.clearOldButton);
                UiHelper.setInvisible(this.fragment.clearNewButton);
                return;
            default:
                return;
        }
    }
}
