/*
 * Click handler on the verification code screen. It hides the soft keyboard for the code input
 * field, using the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class HideKeyboardClickListener implements View.OnClickListener {
    final VerifyCodeFragment fragment;

    public HideKeyboardClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.codeInput);
    }
}
