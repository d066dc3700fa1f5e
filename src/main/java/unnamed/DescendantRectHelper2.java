/*
 * Strategy that maps a descendant view's rectangle into the given ViewGroup's coordinates by
 * delegating to offsetDescendantRectToMyCoords, which changes rect in place.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

class DescendantRectHelper2 implements DescendantRectStrategy {
    @Override
    public void offsetRect(ViewGroup viewGroup, View viewDesc, Rect rect) {
        viewGroup.offsetDescendantRectToMyCoords(viewDesc, rect);
    }
}
