/*
 * Keeps a chat fragment's send button enabled only while its input holds non-whitespace text, and
 * checks again on every text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.chatting.ChattingPushpinFragment;

/**
 * The pushpin's send button is enabled only while the text isn't blank.
 */
public class PushpinTextWatcher implements TextWatcher {
    final ChattingPushpinFragment fragment;

    public PushpinTextWatcher(ChattingPushpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming first means whitespace alone disables the button: "  " trims to "", and
        // TextUtils.isEmpty reports that as empty.
        ChattingPushpinFragment.getSendButton(fragment).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
