/*
 * Hides the soft keyboard of the activity's search view on any touch of the view this listener is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.contact.MemberSearchActivity;

public class KeyboardHideTouchListener3 implements View.OnTouchListener {
    final MemberSearchActivity activity;

    public KeyboardHideTouchListener3(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.hideKeyboard(activity, activity.searchView);
        // Returning false leaves the event unconsumed, so the touched view still handles its own
        // scrolling and clicks.
        return false;
    }
}
