/*
 * Switches from voice input back to text input, reversing TextModeClickListener, and focuses the
 * field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class VoiceModeClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    VoiceModeClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View v) {
        owner.voiceButton.setVisibility(View.GONE);
        owner.textModeView.setVisibility(View.VISIBLE);
        owner.keyboardModeView.setVisibility(View.GONE);
        owner.expressionView.setVisibility(View.VISIBLE);
        owner.inputEdit.requestFocus();
        // Chooses between the send and voice views from the current text, like updateSendButton,
        // but without trimming. Text of only spaces therefore shows the send button.
        if (!TextUtils.isEmpty(owner.inputEdit.getText())) {
            owner.sendButton.setVisibility(View.VISIBLE);
            owner.voiceModeView.setVisibility(View.GONE);
        } else {
            owner.voiceModeView.setVisibility(View.VISIBLE);
            owner.sendButton.setVisibility(View.GONE);
        }
    }
}
