package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginTouchListener implements View.OnTouchListener {
    final ReLoginFragment fragment;

    public ReLoginTouchListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP. It resets the scroll flag and hides the keyboard.
        if (event.getAction() == 1) {
            fragment.loginInProgress = false;
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.inputEdit);
        }
        // Returns true, consuming every touch event.
        return true;
    }
}
