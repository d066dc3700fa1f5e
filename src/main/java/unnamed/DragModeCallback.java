/*
 * End callback that switches the manager into state 3. Session views are renumbered by list
 * position and given the drag listener. The panel and entry icon are shown, and the input layout
 * gets a translucent dark backdrop and the main touch listener.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

final class DragModeCallback implements EndCallback {

    final FloatWindowManager2 manager;

    DragModeCallback(FloatWindowManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onEnd() {
        manager.state = 3;
        // reset session view
        manager.sessionViewMap.clear();
        for (int i = 0; i < manager.sessionViews.size(); i++) {
            View cur = manager.sessionViews.get(i);
            // This index tag is what DragTouchListener reads on ACTION_DOWN and swaps while a
            // session view is dragged.
            cur.setTag(i);
            cur.setOnTouchListener(manager.dragTouchListener);
            manager.sessionViewMap.put(i, cur);
        }
        // reset icon view
        manager.iconView.setOnTouchListener(manager.dragTouchListener);
        manager.updateInputLayout();
        manager.showPanel();

        manager.showEntryIcon();

        manager.updateIconPosition();

        manager.inputParams.flags = manager.inputParams.flags & (~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        manager.updateInputLayout();
        manager.inputLayout.setBackgroundColor(Color.parseColor("#5F000000"));
        manager.inputLayout.setOnTouchListener(manager.mainTouchListener);
    }
}
