/*
 * List adapter that renders PopupMenu entries, each as a row with a title and icon from its
 * MenuItem3. Items live in the adapter's own list, replaced by setItems; PopupMenu calls
 * notifyDataSetChanged afterwards, and ItemClickListener3 maps a tapped position back to an item
 * through getMenuItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class MenuAdapter extends BaseAdapter {
    final PopupMenu menu;
    private List<MenuItem3> items = new ArrayList<MenuItem3>();

    public MenuAdapter(PopupMenu menu) {
        this.menu = menu;
    }

    /**
     * Copies the given items into the adapter's own list; passing null leaves the menu empty.
     */
    public void setItems(List<MenuItem3> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }
    
    public MenuItem3 getMenuItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the row id; menu ids are read from the item itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A row is reused only when it carries a ViewHolder2 tag; otherwise a new row is inflated
        // and its two views are looked up once and cached.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.popup_menu_item_layout, parent, false);
            holder = new ViewHolder2(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        MenuItem3 item = getMenuItem(position);
        holder.titleView.setText(item.title);        
        holder.iconView.setImageResource(getIconResource(item));

        return convertView;
    }

    private int getIconResource(MenuItem3 item) {
        return item.iconResId;
    }
}
