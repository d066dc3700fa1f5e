/*
 * Touch listener that returns true for each event, so the view's own touch handling, such as
 * clicks, never runs for those touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpTouchListener implements View.OnTouchListener{
    final SignUpFragment fragment;

    public SignUpTouchListener(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 拦截所有触摸事件
        return true;
    }
}
