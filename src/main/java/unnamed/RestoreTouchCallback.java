/*
 * Gives a session view back its drag listener once its move-back animation ends, after
 * DragTouchListener removed it on release.
 */
package unnamed;

import android.view.View;

final class RestoreTouchCallback implements EndCallback {

    final DragTouchListener owner;
    final View view;

    RestoreTouchCallback(DragTouchListener ownerfor, View view) {
        owner = ownerfor;
        this.view = view;
    }

    @Override
    public final void onEnd() {
        this.view.setOnTouchListener(owner.manager.dragTouchListener);
    }

}
