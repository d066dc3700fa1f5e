/*
 * Switches the input bar to voice input. It hides the keyboard, expression view, send button and
 * this toggle, shows the hold-to-talk button, voice view and keyboard toggle, and closes the more
 * menu.
 */
package unnamed;

import android.view.View;

class TextModeClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    TextModeClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View source) {
        KeyboardUtil.hideSoftInputFromContext(owner.getContext(), owner.inputEdit);
        owner.textModeView.setVisibility(View.GONE);
        owner.keyboardModeView.setVisibility(View.VISIBLE);

        owner.sendButton.setVisibility(View.GONE);
        owner.voiceModeView.setVisibility(View.VISIBLE);
        owner.expressionView.setVisibility(View.GONE);

        owner.voiceButton.setVisibility(View.VISIBLE);

        owner.dismissPopup(owner.moreMenu);
    }
}
