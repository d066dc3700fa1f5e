package unnamed;

import android.view.View;

/**
 * ViewHolder that keeps the item id and position in the adapter.
 */
public abstract class SimpleViewHolder2 {
    /**
     * The item position in the adapter, -1 when not set.
     */
    int position = -1;

    /**
     * The adapter's item id, -1 until the holder is first bound.
     */
    long itemId = -1;

    /** The View to which this ViewHolder belongs. */
    public final View itemView;

    /**
     * itemView must be non-null: the adapter returns it as the row and stores this holder in its
     * tag.
     */
    public SimpleViewHolder2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
