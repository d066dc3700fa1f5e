/*
 * Applies text-update messages to a TextSwitcher held only through a weak reference, so a queued
 * message does not keep the view reachable; once the switcher is collected, messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextSwitcher;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;

import java.lang.ref.WeakReference;

public class TextSwitcherHandler extends Handler {

    private final WeakReference<TextSwitcher> switcherRef;

    public TextSwitcherHandler(TextSwitcher textSwitcher) {
        this.switcherRef = new WeakReference<>(textSwitcher);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Other message codes are passed over, and the message object must be a String or the cast
        // throws.
        if (message.what == TeamVoiceStatusBarFragment.getMsgUpdateText()) {
            TextSwitcher textSwitcher = switcherRef.get();
            if (textSwitcher != null) {
                textSwitcher.setText((String) message.obj);
            }
        }
    }
}
