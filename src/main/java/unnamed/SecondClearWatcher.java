/*
 * Text watcher that shows the dialog's second clear icon only while the watched text has
 * non-whitespace content.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.DoubleEditextDialog;

public class SecondClearWatcher implements TextWatcher {
    final DoubleEditextDialog dialog;

    public SecondClearWatcher(DoubleEditextDialog unnamedDialog) {
        dialog = unnamedDialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text hides the icon with GONE; s must not be null, as toString() is
        // called on it.
        if (TextUtils.isEmpty(s.toString().trim())) {
            dialog.secondImage.setVisibility(View.GONE);
        } else {
            dialog.secondImage.setVisibility(View.VISIBLE);
        }
    }
}
