/*
 * Delayed step of EmojiToggleCheckedListener when checked: makes the face container visible 50 ms
 * after the keyboard is asked to hide.
 */
package unnamed;

import android.view.View;

class ShowFacePanelRunnable implements Runnable {

    final EmojiToggleCheckedListener owner;

    ShowFacePanelRunnable(EmojiToggleCheckedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.faceContainer.setVisibility(View.VISIBLE);
    }
}
