/*
 * Watches the identify-code input and clears the dialog's error after each edit. The two empty
 * callbacks exist only because TextWatcher requires them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;

/**
 * Clears the dialog's error text as soon as the code input changes.
 */
public class CodeTextWatcher implements TextWatcher {

    final IdentifyCodeCheckingDialog dialog;

    public CodeTextWatcher(IdentifyCodeCheckingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every change, including deletions and setText calls.
        IdentifyCodeCheckingDialog.clearError(dialog);
    }
}
