/*
 * Delayed step of EmojiToggleCheckedListener when unchecked: hides the face container and restores
 * the adjust-resize input mode.
 */
package unnamed;

import android.view.View;

class HideFacePanelRunnable implements Runnable {

    final EmojiToggleCheckedListener owner;

    HideFacePanelRunnable(EmojiToggleCheckedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.faceContainer.setVisibility(View.GONE);
        this.owner.activity.setSoftInputModeAdjustResize();
    }
}
