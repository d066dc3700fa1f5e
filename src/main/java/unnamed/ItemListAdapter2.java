/*
 * A BaseAdapter that shows LabelItem objects as rows, each with a single text label. It reuses
 * inflated rows through a holder stored in the row's tag. setItems copies the given list into an
 * internal list, and getCount, getItemAt and getView all read that list. Item ids are simply
 * positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter2 extends BaseAdapter {
    private Context context;
    private List<LabelItem> items;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ItemListAdapter2(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current items stay. A non-null list replaces them. Observers
     * are not notified here, so the caller must trigger the refresh.
     */
    public void setItems(List<LabelItem> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public LabelItem getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder2 holder;
        // A recycled row already carries its holder in its tag, so the label lookup is not
        // repeated.
        if (convertView != null) {
            holder = (ItemViewHolder2) convertView.getTag();
        } else {
            holder = new ItemViewHolder2(this);
            // The row is inflated without a parent, so the inflater does not apply layout
            // parameters from the row's root element.
            convertView = LayoutInflater.from(this.context).inflate(getItemLayout(), null);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        }
        bindItem(holder, getItemAt(position));
        return convertView;
    }

    /**
     * A subclass may return another layout, but it must contain a TextView with id label.
     * Otherwise the holder's label is null and binding fails.
     */
    protected int getItemLayout() {
        return R.layout.item_label;
    }

    private void bindItem(ItemViewHolder2 holder, LabelItem item) {
        // When the item is null, the recycled row keeps showing its previous text.
        if (holder != null && item != null) {
            bindText(holder, item);
        }
    }

    private void bindText(ItemViewHolder2 holder, LabelItem item) {
        holder.label.setText(item.label);
    }
}
