/*
 * Sets a view's outline to its bounds rectangle, so shadows and outline clipping follow the view's
 * full rectangle.
 */
package unnamed;

import android.view.View;
import android.view.ViewOutlineProvider;

class ViewOutlineHelper {
    static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
