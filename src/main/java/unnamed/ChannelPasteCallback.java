package unnamed;

import com.rennonix.ga.client.chatting.util.ChattingEditText;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

/**
 * Rooms take text only, so a pasted image path goes into the input as plain text.
 */
public class ChannelPasteCallback implements ChattingInputCallback {
    final ChannelChattingActivity activity;
    private ChattingEditText editText;

    public ChannelPasteCallback(ChannelChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditorAttached(ChattingEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextInput(String text) {
        if (editText != null) {
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
        }
    }
}
