package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

/**
 * The clear button shows while the field has text; the right button is enabled when the field
 * has non-blank text, or always when empty input is allowed.
 */
public class EditTextWatcher2 implements TextWatcher {
    final TTSingleEditTextDialog dialog;

    public EditTextWatcher2(TTSingleEditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        boolean hasText = s != null && s.toString().trim().length() > 0;
        TTSingleEditTextDialog.getRightButton(dialog).setEnabled(hasText || TTSingleEditTextDialog.isAllowEmpty(dialog));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
