package unnamed;

import android.view.View;

/**
 * A long press on the still image opens the options menu and consumes the event.
 */
class ImageLongClickListener3 implements View.OnLongClickListener {
    final ImageMessage owner;

    ImageLongClickListener3(final ImageMessage message) {
        owner = message;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showOptionsDialog();
        return true;
    }
}
