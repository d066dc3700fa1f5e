package unnamed;

import android.view.View;

/**
 * When the user taps a folder, remember the selection and tell the owner.
 */
class FolderItemClickListener implements View.OnClickListener {
    final FolderListAdapter owner;
    final int position;

    FolderItemClickListener(FolderListAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Mark selected row so the check overlay reflects the tapped item.
        this.owner.selectedPosition = this.position;
        // The adapter is not notified here; the check mark moves when rows are next bound, for
        // example after showFolders.
        this.owner.owner.selectAlbum(this.position);
    }
}
