package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the input of a float chat panel and lets it switch between its send and its other
 * button.
 */
class InputTextWatcher implements TextWatcher {
    final BaseChatView panel;

    InputTextWatcher(BaseChatView panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        panel.updateSendButton(s.toString());
    }
}
