/*
 * On click, requests the soft keyboard for the relogin input field after a delay, identical in
 * effect to ReLoginHideKeyboardListener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginKeyboardDismissListener implements View.OnClickListener {
    final ReLoginFragment fragment;

    public ReLoginKeyboardDismissListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.inputEdit);
    }
}
