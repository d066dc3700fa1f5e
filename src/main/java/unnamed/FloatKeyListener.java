package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back key on the float window's input layout, handled when it is released.
 */
final class FloatKeyListener implements View.OnKeyListener {
    final FloatWindowManager2 manager;

    FloatKeyListener(FloatWindowManager2 manager) {
        this.manager = manager;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return manager.onBackKey();
        }
        return true;
    }
}
