/*
 * Touch listener on the message list that calls stopFloatService when a finger lifts. It returns
 * false, so the list still handles the touch and can scroll.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class KeyboardHideTouchListener4 implements View.OnTouchListener {
    final ChannelMicPanel panel;

    KeyboardHideTouchListener4(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            panel.stopFloatService();
        }
        return false;
    }
}
