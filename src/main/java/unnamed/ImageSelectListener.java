package unnamed;

import android.view.View;

/**
 * Check icon pressed; hand the chosen image to the caller and reset visuals.
 */
class ImageSelectListener implements View.OnClickListener {
    final ImageListAdapter owner;
    final ImageItem image;
    final ImageListViewHolder holder;

    ImageSelectListener(ImageListAdapter adapter, ImageItem image, ImageListViewHolder holder) {
        this.owner = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Pass the chosen image up to whoever is listening.
        if (this.owner.selectionListener != null) {
            // Nothing happens without a listener. After reporting, the tapped view, mark and
            // overlay are hidden and the selection reset, so no cell stays marked.
            this.owner.selectionListener.onImageSelected(this.image);
            v.setVisibility(View.GONE);
            this.holder.selectedMark.setVisibility(View.GONE);
            this.holder.selectedOverlay.setVisibility(View.GONE);
            this.owner.selectedPosition = -1;
        }
    }
}
