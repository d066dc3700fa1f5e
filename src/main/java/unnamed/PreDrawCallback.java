/*
 * Forwards each pre-draw pass to the host and returns true, so the draw goes ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {

    final FloatingActionButtonImpl2 host;

    PreDrawCallback(FloatingActionButtonImpl2 host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        host.onPreDraw();
        return true;
    }
}
