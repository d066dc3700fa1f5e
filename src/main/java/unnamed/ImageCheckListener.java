/*
 * Toggles the selection overlay of one image cell. A tap on a marked cell clears it and sets
 * selectedPosition to -1. Otherwise the tap marks this cell, records its position and asks the
 * adapter to rebind the row that was marked before.
 */
package unnamed;

import android.view.View;

/**
 * Toggle the overlay when the user taps a thumbnail.
 */
class ImageCheckListener implements View.OnClickListener {
    final ImageListAdapter owner;
    final ImageListViewHolder holder;
    final int position;

    ImageCheckListener(ImageListAdapter adapter, ImageListViewHolder viewHolder, int position) {
        this.owner = adapter;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the thumbnail toggles the check overlay; refresh previous highlight too.
        if (this.holder.selectedMark.getVisibility() == View.VISIBLE) {
            this.holder.selectedMark.setVisibility(View.GONE);
            this.holder.selectedOverlay.setVisibility(View.GONE);
            this.owner.selectedPosition = -1;
            return;
        }
        this.holder.selectedOverlay.setVisibility(View.VISIBLE);
        this.holder.selectedMark.setVisibility(View.VISIBLE);
        int previous = this.owner.selectedPosition;
        this.owner.selectedPosition = this.position;
        // The rebind draws the old row unmarked, because binding compares each row with the new
        // selectedPosition.
        this.owner.notifyItemChanged(previous);
    }
}
