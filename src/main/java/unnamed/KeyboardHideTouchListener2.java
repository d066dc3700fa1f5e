/*
 * Calls the activity's hideKeyboardAndFace whenever the touched view is the activity's message
 * list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class KeyboardHideTouchListener2 implements View.OnTouchListener {
    final ChattingActivity activity;

    public KeyboardHideTouchListener2(final ChattingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == activity.messageList) {
            activity.hideKeyboardAndFace();
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps
        // as usual.
        return false;
    }
}
