/*
 * Opens the owning ImageMessage's full-screen viewer when its still image view is tapped.
 */
package unnamed;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageMessage owner;

    ImageClickListener(final ImageMessage message) {
        owner = message;
    }

    @Override
    public void onClick(View v) {
        owner.openImageViewer();
    }
}
