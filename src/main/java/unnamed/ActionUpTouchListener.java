package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ActionUpTouchListener implements View.OnTouchListener {

    final FloatWindowManager2 floatWindowManager;

    ActionUpTouchListener(FloatWindowManager2 fi) {
        this.floatWindowManager = fi;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is handled, returning onBackKey's result; every other action returns
        // false and is not consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return this.floatWindowManager.onBackKey();
        }
        return false;
    }

}
