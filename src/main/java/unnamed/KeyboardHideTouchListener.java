/*
 * Hides the soft keyboard and the face panel whenever the chat list is touched; touches on other
 * views are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

public class KeyboardHideTouchListener implements View.OnTouchListener {
    final ChannelChattingActivity activity;

    public KeyboardHideTouchListener(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == activity.chatListView) {
            activity.hideKeyboardAndFace();
        }
        // Returning false leaves the touch unconsumed, so the list goes on handling it normally.
        return false;
    }
}
