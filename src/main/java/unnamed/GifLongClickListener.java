/*
 * Shows the owning ImageMessage's options menu when its gif view is long-pressed.
 */
package unnamed;

import android.view.View;

class GifLongClickListener implements View.OnLongClickListener {
    final ImageMessage owner;

    GifLongClickListener(final ImageMessage message) {
        owner = message;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showOptionsDialog();
        // Returning true marks the long press as consumed, so no click follows it.
        return true;
    }
}
