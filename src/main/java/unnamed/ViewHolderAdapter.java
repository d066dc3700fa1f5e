package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A customized ViewHolder-based BaseAdapter class.
 *
 * @param <VH> The holder class.
 */
public abstract class ViewHolderAdapter<VH extends ViewHolder5> extends BaseAdapter {
    /** Create a new View to display an item in the data set. */
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /** Bind an existing View to display an item in the data set. */
    public abstract void onBindViewHolder(VH holder, int position);

    /**
     * Get a View that displays the data at the specified position in the data set. A new holder is
     * created when there is no view to reuse; otherwise the holder is taken from the view's tag.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            int viewType = getItemViewType(position);
            holder = onCreateViewHolder(parent, viewType);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // A reused view must carry a holder from this adapter in its tag. Any other tag fails
            // the cast.
            holder = (VH) convertView.getTag();
        }
        // The id and position are refreshed before every bind, so a reused holder reports the row
        // it now shows.
        setItemIdAndPosition(holder, getItemId(position), position, getItemViewType(position));
        onBindViewHolder(holder, position);
        return convertView;
    }

    /** Store the item id and position in the holder. */
    private void setItemIdAndPosition(VH holder, long itemId, int position, int viewType) {
        holder.itemId = itemId;
        holder.position = position;
    }
}
