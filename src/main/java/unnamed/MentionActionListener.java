package unnamed;

import android.view.View;

/**
 * The send action of the mention popup: the input is sent in the background and cleared.
 */
class MentionActionListener implements View.OnClickListener {
    final ChatRoomView owner;

    MentionActionListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String message = owner.getInputText();
        if (message.trim().length() > 0) {
            owner.runInBackground(message);
            owner.inputEdit.setText("");
        }
        owner.mentionPopup.dismiss();
    }
}
