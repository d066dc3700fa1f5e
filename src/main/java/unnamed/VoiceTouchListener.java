/*
 * Drives hold-to-talk recording from touches on the voice button. It updates the button label and
 * the owner's voiceCancelled and voiceCancelPending flags as the gesture moves through press, move
 * and release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatRoomView owner;

    VoiceTouchListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            // On press, clears voiceCancelled and starts recording for the current account.
            case 0: {
                owner.voiceCancelled = false;
                owner.startVoiceRecord();
                owner.voiceButton.setBackgroundResource(R.drawable.chat_room_voice_button_bg);
                owner.voiceButton.setText(owner.getString(R.string.voice_button_release_to_send));
                break;
            }
            // On release, cancels if the last move was past the threshold, otherwise stops and
            // sends. resetVoiceButton then restores the button.
            case 1: {
                owner.voiceCancelled = true;
                if (owner.voiceCancelPending) {
                    FloatWindowManager.getInstance().cancelRecord();
                } else {
                    FloatWindowManager.getInstance().stopRecord();
                }
                owner.voiceButton.setText(owner.getString(R.string.voice_button_hold_to_talk));
                owner.resetVoiceButton();
                break;
            }
            case 2: {
                // Sliding far enough above the button marks the recording for cancelling
                if (event.getY() < -150.0f) {
                    owner.voiceCancelPending = true;
                    owner.voiceButton.setText(owner.getString(R.string.voice_button_release_to_cancel));
                    break;
                }
                // Moving back within the threshold withdraws a pending cancel; y = −40 after −200
                // does this.
                owner.voiceCancelPending = false;
                owner.voiceButton.setText(owner.getString(R.string.voice_button_release_to_send));
                break;
            }
            // A system-cancelled gesture always discards the recording.
            case 3: {
                owner.voiceCancelled = true;
                FloatWindowManager.getInstance().cancelRecord();
                owner.voiceButton.setText(owner.getString(R.string.voice_button_hold_to_talk));
                owner.resetVoiceButton();
                break;
            }
        }
        // Returning false lets the button's own touch handling run as well.
        return false;
    }
}
