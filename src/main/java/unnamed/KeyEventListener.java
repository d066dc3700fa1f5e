/*
 * Callback that receives a KeyEvent; FloatingTipView implements it and registers itself as its
 * container's key handler.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener {
    void onKeyEvent(KeyEvent event);
}
