/*
 * Updates the find-password controls after each edit: the clear icon shows while the field is
 * non-empty, and the next button enables at one exact length.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordTextWatcher implements TextChangeListener {

    final FindPasswordFragment fragment;

    public FindPasswordTextWatcher(FindPasswordFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onTextEdited(CharSequence text, int start, int before, int count) {
        // Length is read from the field itself rather than from the callback arguments.
        int length = fragment.phoneInput.getText().length();
        if (length > 0) {
            fragment.clearPhoneView.setVisibility(View.VISIBLE);
        } else {
            fragment.clearPhoneView.setVisibility(View.INVISIBLE);
        }

        // Only a length of exactly 13 enables next; 12 or 14 characters leave it disabled.
        if (length == 13) {
            fragment.nextButton.setEnabled(true);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }

}
