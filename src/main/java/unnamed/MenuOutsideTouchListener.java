/*
 * Dismisses a MenuDialogFragment when a press lands outside an anchor view, if the fragment allows
 * dismissing on outside touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.widget.base.MenuDialogFragment;

public class MenuOutsideTouchListener implements View.OnTouchListener {
    final MenuDialogFragment fragment;
    final View anchorView;

    public MenuOutsideTouchListener(MenuDialogFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are in v's space while the anchor's edges are relative to its
            // parent, so the test matches when v is that parent.
            if (ev.getX() < anchorView.getLeft() || ev.getX() > anchorView.getRight()
                || ev.getY() < anchorView.getTop() || ev.getY() > anchorView.getBottom()) {
                if (MenuDialogFragment.isDismissOnTouchOutside(fragment)) {
                    fragment.dismiss();
                }
            }
        }
        // Never consumes the event, so v still handles it normally.
        return false;
    }
}
