/*
 * Click handler that opens the soft keyboard for the find-password phone field after a delay,
 * through UiHelper.showKeyboardDelayed.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordKeyboardClickListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    public FindPasswordKeyboardClickListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.phoneInput);
    }
}
