package unnamed;

import android.view.View;

/**
 * Detaches the view only while it still has a parent; drag is re-enabled either way.
 */
final class ViewRemover implements EndCallback {

    final FloatWindowManager2 manager;
    final View view;

    ViewRemover(FloatWindowManager2 fi, View view) {
        this.manager = fi;
        this.view = view;
    }

    @Override
    public final void onEnd() {
        if (view.getParent() != null) {
            manager.rootLayout.removeView(view);
            // 更新布局
            manager.rootLayout.requestLayout();
        }
        manager.enableDrag();
    }

}
