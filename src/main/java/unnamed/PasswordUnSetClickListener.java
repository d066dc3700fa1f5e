package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

/**
 * Click handler for the verify-code screen. Only user_verify_panel reacts; clicks on any other view are
 * ignored.
 */
public class PasswordUnSetClickListener implements View.OnClickListener {

    public PasswordUnSetClickListener(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reopens the soft keyboard on verifyCodeEdit through the delayed helper.
            case R.id.user_verify_panel : UiHelper.showKeyboardDelayed(this.fragment.getActivity(), this.fragment.verifyCodeEdit);  break;
            default : break;
        }
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
