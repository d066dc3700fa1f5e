package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

/**
 * On finger lift, clears loginInProgress so the next keyboard show scrolls again, and hides the
 * keyboard for the relogin input.
 */
public class ReLoginTouchListener implements View.OnTouchListener {
    final ReLoginFragment fragment;

    public ReLoginTouchListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_UP resets the scroll flag and hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.loginInProgress = false;
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.inputEdit);
        }
        // Returning true consumes every touch event, so the touched view's own touch handling does
        // not run.
        return true;
    }
}
