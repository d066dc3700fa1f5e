/*
 * Adapts a FloatingActionButton to PaddedView by forwarding ratio, padding and background calls to
 * helpers on the button.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public class FabCompatImpl implements PaddedView {
    final FloatingActionButton fab;

    public FabCompatImpl(final FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public float getRatio() {
        return fab.c() / 2.0f;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        FloatingActionButton.a(fab).set(left, top, right, bottom);
        // Each side's padding gets the same extra value from FloatingActionButton.b(fab). For
        // example, left 4 with that value at 6 gives 10.
        fab.setPadding(left + FloatingActionButton.b(fab), top + FloatingActionButton.b(fab), right + FloatingActionButton.b(fab), bottom + FloatingActionButton.b(fab));
    }

    @Override
    public void setBackground(Drawable drawable) {
        FloatingActionButton.a(fab, drawable);
    }
}
