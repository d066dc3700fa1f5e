package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the mention popup adds "@sender " at the cursor of the input.
 */
class MentionItemListener implements AdapterView.OnItemClickListener {
    final ChatRoomView owner;

    MentionItemListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatMessage message = owner.mentionPopup.getMessage(position);
        String name = owner.historySync.getCachedName(message.senderAccount, message.senderName);
        owner.inputEdit.getText().insert(Math.max(owner.inputEdit.getSelectionStart(), 0), "@" + name + " ");
        owner.mentionPopup.dismiss();
    }
}
