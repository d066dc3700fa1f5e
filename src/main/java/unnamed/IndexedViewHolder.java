package unnamed;

import android.view.View;

/** ViewHolder that keeps the item id, position and view type. */
public abstract class IndexedViewHolder {
    /** The item position in the adapter, -1 when not set. */
    int position = -1;

    /**
     * The adapter's item id, -1 until the holder is first bound.
     */
    long itemId = -1;

    /** The view type of this holder, -1 when not set. */
    int viewType = -1;

    /** The View to which this ViewHolder belongs. */
    public final View itemView;

    /**
     * itemView must be non-null: it becomes the row view and carries this holder as its tag.
     */
    public IndexedViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
