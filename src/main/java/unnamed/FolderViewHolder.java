package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder describing widgets for a single album/folder cell.
 */
class FolderViewHolder extends RecyclerView.ViewHolder {
    /** Back reference to the owning picker content. */
    final ImagePickerContent owner;
    /** Image view showing the album cover. */
    public ImageView cover;
    /** Textual label displaying the album name. */
    public TextView title;
    /** Text view with the number of photos. */
    public TextView count;
    /** Icon marking the selected album. */
    public ImageView selectedMark;

    /**
     * Create a holder for a folder item.
     */
    public FolderViewHolder(ImagePickerContent owner, View view) {
        // Fields stay null until createFolderViewHolder assigns them from the inflated item view;
        // binding needs all four set.
        super(view);
        this.owner = owner;
    }
}
