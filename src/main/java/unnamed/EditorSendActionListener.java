/*
 * Handles the keyboard's send and done actions by sending the input text and hiding the soft
 * keyboard. It returns false in every case, so the action is never reported as consumed and the
 * editor can still apply its default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorSendActionListener implements TextView.OnEditorActionListener {
    final ChannelMicPanel panel;

    EditorSendActionListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            panel.sendText();
            KeyboardUtil.hideSoftInputFromContext(panel.getContext(), v);
            return false;
        }
        return false;
    }
}
