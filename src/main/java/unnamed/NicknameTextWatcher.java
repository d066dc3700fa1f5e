/*
 * Updates the dialog's character counter after each edit of the nickname field; the two earlier
 * watcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.info.DialogModifyNickname;

/**
 * Keeps the counter of the nickname field current, for example "8/15".
 */
public class NicknameTextWatcher implements TextWatcher {
    final DialogModifyNickname dialog;

    public NicknameTextWatcher(DialogModifyNickname dialog) {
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
        // The counter uses the raw, untrimmed length, so "ab " shows 3/15; the 15 is display text
        // only and is not enforced here.
        DialogModifyNickname.getCountView(dialog).setText(s.length() + "/15");
    }
}
