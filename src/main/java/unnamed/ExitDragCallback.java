/*
 * End callback that returns the manager from state 3 to state 1. It refreshes the unread badges on
 * the icon and every session view, clears the backdrop, lays out the float views again and
 * restores the float's drag listener. It then reports the current and last sessions.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.rennonix.ga.fw.sdk.widget.FloatImageView;

final class ExitDragCallback implements EndCallback {

    final FloatWindowManager2 manager;

    ExitDragCallback(FloatWindowManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onEnd() {
        FloatWindowManager2.updateUnreadBadge(manager.iconView);

        for (View view : manager.sessionViews) {
            FloatWindowManager2.updateUnreadBadge((FloatImageView) view);
        }
        manager.inputLayout.setBackgroundColor(Color.TRANSPARENT);
        manager.relayoutFloatViews();
        manager.mainFloat.setOnTouchListener(manager.dragTouchListener);
        manager.state = 1;

        FloatSdkInitializer.reportSessionChange(manager.currentSession, manager.currentSessionType, manager.lastSession, manager.lastSessionType);

        if (manager.keyboard != null) {
            // 延迟重新 measure 键盘
            manager.keyboard.postDelayed(new RemeasureRunnable(this), 200);
        }
        if (manager.messageShowing) {
            manager.hideMessage();
        }
    }

}
