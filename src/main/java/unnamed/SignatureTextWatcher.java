/*
 * Watches the signature field of ModifySigntureActivity. Only afterTextChanged does work; the
 * other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.info.ModifySigntureActivity;

/**
 * Keeps the counter current ("12/50") and enables save once the signature is edited.
 */
public class SignatureTextWatcher implements TextWatcher {
    final ModifySigntureActivity activity;

    public SignatureTextWatcher(ModifySigntureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the chars of the whole text after the edit, e.g. 12 chars shows 12/50. The 50 is
        // only displayed; nothing here limits the input.
        activity.countText.setText(s.length() + "/50");
        // Any edit enables save, even one that empties the field or restores the earlier text.
        activity.saveButton.setEnabled(true);
    }
}
