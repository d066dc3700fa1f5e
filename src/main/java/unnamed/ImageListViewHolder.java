package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder encapsulating all image cell widgets for a single gallery item.
 */
class ImageListViewHolder extends RecyclerView.ViewHolder {
    /** Back reference to the owning picker content. */
    final ImagePickerContent owner;
    /** Container showing image and check overlay. */
    public View imageLayer;
    /** Thumbnail view rendered for each image item. */
    public ImageView thumbnail;
    /** Overlay drawn when an image is selected. */
    public View selectedOverlay;
    /** Tile shown as first cell that opens the folder list. */
    public View cameraView;
    /** Icon displayed when the item is considered selected. */
    public View selectedMark;
    /** Text label of the first cell. */
    public TextView label;

    /**
     * Wraps gallery view holder state for convenience.
     */
    public ImageListViewHolder(ImagePickerContent owner, View view) {
        // Widget fields stay null until createImageViewHolder assigns them. Binding needs all of
        // them; cell 0 uses cameraView and label, and image cells use the rest.
        super(view);
        this.owner = owner;
    }
}
