/*
 * Handles a badge tap: it removes the path at its stored position, then calls the adapter's remove
 * callback and refreshes the list. The callback is called unconditionally, so it must be set.
 */
package unnamed;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    private final int position;
    private final ImageAdapter owner;

    RemoveClickListener(ImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.removeAt(this.position);
        this.owner.removeListener.onItemClick(v, this.position);
        this.owner.notifyDataSetChanged();
    }
}
