/*
 * Attaches the floating UI to the window manager, and does nothing unless the manager is marked
 * attached. It rebuilds the input layout and, unless state is 3, resets the float to its idle
 * draggable state. It adds the main float and the full-screen input layout as windows only when
 * they have no parent yet, then refreshes the entry dot, the small icons and the unread count.
 * Last, it reports the session list to FloatRegistryA as pairs of tag -2 and tag -4, passing null
 * when there are no session views.
 */
package unnamed;

import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

final class AttachRunnable implements Runnable {

    final FloatWindowManager2 manager;

    AttachRunnable(FloatWindowManager2 manager) {
        this.manager = manager;
    }

    public final void run() {
        FloatLogger.info(FloatWindowManager2.TAG, "attachMainFloatToWindow: " + manager.attached);
        if (manager.attached) {
            FloatSdkInitializer.beforeAttach();
            // The input layout is rebuilt from scratch on each run: root fills the weighted space,
            // and the keyboard wraps its height below it.
            manager.inputLayout.removeAllViews();
            manager.inputLayout.addView(manager.rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            manager.inputLayout.addView(manager.keyboard, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // State 3 is the mode DragModeCallback sets; in it the panel, the icon position and
            // the touch listeners are left as they are.
            if (manager.state != 3) {
                // hide keyboard
                manager.hideInputPanel();
                // init sessions
                manager.attachSessionsToFloat();
                // position icon view
                int iconX = manager.getIconX();
                int iconY = manager.iconParams.y;
                manager.clampPosition(iconX, iconY);
                // 恢复状态，准备拖动
                manager.state = 1;
                // State 1 with the drag listener on the float is also what ExitDragCallback
                // restores, so the next ACTION_DOWN on the float starts a fresh gesture.
                manager.mainFloat.setOnTouchListener(manager.dragTouchListener);

            }

            // bring into screen
            if (manager.mainFloat.getParent() == null) {
                manager.mainFloat.setVisibility(View.VISIBLE);
                manager.windowManager.addView(manager.mainFloat, manager.iconParams);
            }

            // prepare keyboard
            if (manager.inputLayout.getParent() == null) {
                manager.inputLayout.setVisibility(View.VISIBLE);
                manager.inputParams.gravity = Gravity.TOP | Gravity.LEFT;
                // An x of 100000 puts the window's left edge far past any screen width, so the
                // full-screen input window starts out of view.
                manager.inputParams.x = 100000;
                manager.inputParams.y = 0;
                manager.inputParams.width = manager.screenWidth;
                manager.inputParams.height = manager.screenHeight;
                manager.inputParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                manager.windowManager.addView(manager.inputLayout, manager.inputParams);
            }

            // 显示entry dot
            if (FloatWindowManager2.hasPendingItems()) {
                manager.showEntry();
            } else {
                manager.hideEntry();
            }

            manager.refreshSmallIcons();

            manager.updateTotalUnread();

            if (manager.iconView.getParent() == null) {
                manager.mainFloat.addView(manager.iconView, manager.iconLayoutParams);
            }

            FloatSdkInitializer.afterAttach();

            List<Pair<String, Integer>> icons = null;
            if (manager.sessionViews.size() > 0) {
                icons = new ArrayList<Pair<String, Integer>>(manager.sessionViews.size());

                for (View v : manager.sessionViews) {
                    // Each session view must carry a String at tag -2 and an Integer at tag -4; a
                    // missing Integer throws on unboxing.
                    Pair<String, Integer> p = Pair.create((String) v.getTag(-2), (int) (Integer) v.getTag(-4));
                    icons.add(p);
                }
            }
            FloatRegistryA.reportSessions(icons);
        }
    }
}
