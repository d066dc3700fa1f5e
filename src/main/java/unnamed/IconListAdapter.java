/*
 * Adapter showing IconItem rows from a list it keeps by reference rather than copying. Each row is
 * inflated once and its views are cached in a holder stored as the view's tag. Recycled rows reuse
 * that holder, and every call rebinds the text, icon and divider.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class IconListAdapter extends BaseAdapter {
    private List<IconItem> items;

    public IconListAdapter(List<IconItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public IconItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        IconViewHolder2 holder;
        if (convertView == null) {
            holder = new IconViewHolder2(this);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_list_dialog_fragment, null);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.subtitle = (TextView) view.findViewById(R.id.summary);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled row must carry an IconViewHolder2 tag, which is set only in the branch
            // above.
            holder = (IconViewHolder2) convertView.getTag();
        }
        // Every field is rebound on each call, since a recycled row still shows the previous
        // item's values.
        IconItem item = items.get(position);
        holder.subtitle.setText(item.subtitle);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);
        // Only the last row hides its divider.
        holder.divider.setVisibility(position == getCount() + -1 ? View.GONE : View.VISIBLE);
        return view;
    }
}
