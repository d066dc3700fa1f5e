/*
 * Opens the owning ImageMessage's full-screen viewer when its gif view is tapped.
 */
package unnamed;

import android.view.View;

class GifClickListener implements View.OnClickListener {
    final ImageMessage owner;

    GifClickListener(final ImageMessage message) {
        owner = message;
    }

    @Override
    public void onClick(View v) {
        owner.openImageViewer();
    }
}
