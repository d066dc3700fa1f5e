/*
 * Strategy that computes a child's visible rectangle by delegating to ViewRectUtil, passing the
 * descendant, view and Rect through unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

class ViewRectHelper implements DescendantRectStrategy {
    @Override
    public void getChildVisibleRect(ViewGroup descendant, View view, Rect r) {
        ViewRectUtil.getChildVisibleRect(descendant, view, r);
    }
}
