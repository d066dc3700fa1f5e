/*
 * Builds the two TextViews that the panel's title switcher alternates between: centered, with a
 * size read from a dimension resource. Text colour is left to updateTitle and CallStatusListener,
 * which set it on the next view before each change.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class TitleViewFactory implements ViewSwitcher.ViewFactory {
    final CallInfoPanel owner;

    TitleViewFactory(CallInfoPanel panel) {
        this.owner = panel;
    }

    @Override
    public View makeView() {
        TextView view = new TextView(owner.context);
        // The size is in raw pixels, read from a dimension resource.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                owner.context.getResources().getDimensionPixelSize(R.dimen.text_size_large));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
