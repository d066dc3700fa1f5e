/*
 * Text watcher that enables or disables the fragment's positive button after each edit; the other
 * two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.widget.base.dialog.EditTextDialogFragment;

public class EditTextWatcher implements TextWatcher {
    final EditTextDialogFragment fragment;

    public EditTextWatcher(EditTextDialogFragment editTextDialogFragment) {
        fragment = editTextDialogFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When isCommitAllowedWhenEmpty(fragment) is false, null or whitespace-only text disables
        // the button (for example "  " trims to length 0) and any other text enables it; when it
        // is true, every change enables it.
        if (!EditTextDialogFragment.isCommitAllowedWhenEmpty(fragment)) {
            if (s == null || s.toString().trim().length() == 0) {
                fragment.setPositiveEnabled(false);
                return;
            } else {
                fragment.setPositiveEnabled(true);
                return;
            }
        }
        fragment.setPositiveEnabled(true);
    }
}
