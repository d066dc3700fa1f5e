/*
 * Records where a press starts, so LongClickDragListener can place the control bar there.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.base.util.Log;

/**
 * Touch listener capturing the last touch position for later UI anchoring.
 */
class TouchPositionListener implements View.OnTouchListener {
    final ImageViewerPopup owner;

    TouchPositionListener(ImageViewerPopup popup) {
        this.owner = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("hjiwn", "onTouch");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.touchX = (int) event.getX();
            this.owner.touchY = (int) event.getY();
        }
        // The coordinates are relative to the touched view. Returning false lets zoom, tap and
        // long-click handling still receive the event.
        return false;
    }
}
