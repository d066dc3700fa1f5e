/*
 * Clear-icon handler that empties the phone field on the find-password screen.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordClearClickListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    public FindPasswordClearClickListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field has length 0, which FindPasswordTextWatcher treats as hiding the clear
        // icon and disabling next.
        fragment.phoneInput.setText("");
    }

}
