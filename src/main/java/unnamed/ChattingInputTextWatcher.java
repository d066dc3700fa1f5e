package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.chatting.ChattingActivity;

/**
 * Swaps the chat input's face button for the send button as text is typed or cleared.
 */
public class ChattingInputTextWatcher implements TextWatcher {
    final ChattingActivity activity;

    public ChattingInputTextWatcher(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.sendBtnAndMoreMenuBtnChange(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
