/*
 * Hides the soft keyboard on any touch of the attached view and returns false, so the touch still
 * reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.home.HomeActivity;

public class HomeTouchListener implements View.OnTouchListener {
    final HomeActivity activity;

    public HomeTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.hideKeyboard(activity, activity.viewPager);
        return false;
    }
}
