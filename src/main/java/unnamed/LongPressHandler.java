/*
 * Main-looper handler for the delayed message DragTouchListener posts on ACTION_DOWN of the main
 * float. If the message fires while the press is still held and no drag has begun, it repeats the
 * listener's ACTION_MOVE decision. That decision uses the icon's window position, not finger
 * coordinates.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LongPressHandler extends Handler {

    final DragTouchListener touchListener;

    LongPressHandler(DragTouchListener dragTouchListener, Looper mainLooper) {
        super(mainLooper);
        this.touchListener = dragTouchListener;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message arriving after release is ignored, because isPressed is false by then.
        if (msg.what == 252 && touchListener.isPressed && !touchListener.isDragStarted) {
            int curX = touchListener.manager.getIconX();
            int curY = touchListener.manager.iconParams.y;
            // Here the window's own movement since the press, measured from startX/startY, decides
            // a plain drag.
            if (touchListener.isBeyondSlop(curX, curY, touchListener.startX, touchListener.startY)) { // 拖动

                FloatLogger.warn(FloatWindowManager2.TAG, "showDragging in checkLongClickHandler");
                touchListener.isDragStarted = true;
                touchListener.manager.showSessions();
            } else if (touchListener.manager.currentSession != null &&
                    touchListener.manager.currentSession.length() > 0 &&
                    !touchListener.isDragging) {
                if (touchListener.isLongPressed()) {
                    touchListener.startDrag();
                    FloatLogger.warn(FloatWindowManager2.TAG, "startLongPress in checkLongClickHandler");
                }
            } else {
                FloatLogger.warn(FloatWindowManager2.TAG, "isDragging = false in checkLongClickHandler");
                touchListener.isDragStarted = false;
            }
        }
    }


}
