package unnamed;

import android.view.View;

/**
 * First-cell tile clicked: show the folder list.
 */
class CameraClickListener implements View.OnClickListener {
    final ImageListAdapter owner;

    CameraClickListener(ImageListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // Switches the picker to the folder list, which also clears the image selection.
        this.owner.owner.showFolders();
    }
}
