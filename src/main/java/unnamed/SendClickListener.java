/*
 * Sends the input text on click; sendInputText ignores empty input and clears the field after
 * sending.
 */
package unnamed;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    SendClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View source) {
        owner.sendInputText();
    }
}
