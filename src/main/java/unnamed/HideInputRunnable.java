/*
 * Posted 200 ms after setInputShown(false) to hide the emotion panel container and return the
 * window to resize mode.
 */
package unnamed;

import android.view.View;

class HideInputRunnable implements Runnable {
    private final CircleCommentInput owner;

    HideInputRunnable(CircleCommentInput owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.container.setVisibility(View.GONE);
        UiHelper.setAdjustResizeWindow(this.owner.activity.getWindow());
    }
}
