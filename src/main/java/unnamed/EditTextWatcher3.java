/*
 * Keeps the edit dialog's controls in step with what the user types. On each change it hides the
 * tips, shows the clear button only when the trimmed text is non-empty, and enables the positive
 * button only when the trimmed length reaches the minimum and the text differs from a non-empty
 * initial text. After each edit it rewrites the counter with the current length and the maximum.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;

public class EditTextWatcher3 implements TextWatcher {
    final TTEditAlertStyleDialogFragment fragment;

    public EditTextWatcher3(TTEditAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
		TTEditAlertStyleDialogFragment.hideTips(fragment);
        if (TextUtils.isEmpty(s.toString().trim())) {
			TTEditAlertStyleDialogFragment.getClearButton(fragment).setVisibility(
                    View.GONE);
        } else {
			TTEditAlertStyleDialogFragment.getClearButton(fragment).setVisibility(
                    View.VISIBLE);
        }
		// For example, with min 4 and initial text "1234": "12" gives enabled false, so the button
		// is off. "1234" meets the minimum but equals the initial text, so the else branch turns
		// the button off. "1235" enables it. If the initial text is empty, enabled alone decides.
		boolean enabled = s.toString().trim().length() >= TTEditAlertStyleDialogFragment.getMinLength(fragment);
		if (!enabled || TextUtils.isEmpty(TTEditAlertStyleDialogFragment.getInitialText(fragment))
                || !(TTEditAlertStyleDialogFragment.getInitialText(fragment).equals(s.toString().trim()))) {
			fragment.positiveButton.setEnabled(enabled);
        } else {
			fragment.positiveButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter uses the untrimmed length from the field, while enabling uses the trimmed
        // text; so "ab " shows 3 in the counter but counts as 2 toward the minimum.
        int length = TTEditAlertStyleDialogFragment.getEditText(fragment).length();
        TTEditAlertStyleDialogFragment.getCounterText(fragment).setText(
                fragment.getString(R.string.edit_content_counter, length,
						TTEditAlertStyleDialogFragment.getMaxLength(fragment)));
    }
}
