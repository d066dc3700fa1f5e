/*
 * Sends the typed text and hides the keyboard when the send or done editor action fires; other
 * actions are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;

class EditorActionListener implements TextView.OnEditorActionListener {
    final ChatRoomView owner;

    EditorActionListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int what, KeyEvent keyEvent) {
        Log.d("jdoe", "actionId = " + what);
        if (what == EditorInfo.IME_ACTION_SEND || what == EditorInfo.IME_ACTION_DONE) {
            owner.sendInputText();
            KeyboardUtil.hideSoftInputFromContext(owner.getContext(), textView);
        }
        // Returning false leaves the action unconsumed, so the input method's default handling
        // still runs.
        return false;
    }
}
