/*
 * Supplies one page of app entries to a grid and shows each entry's icon and label. Each cell is
 * inflated once and reused through an AppEntryViewHolder kept in its tag, and setEntries swaps in
 * a new list and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.R;
import com.rennonix.ga.model.game.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class AppEntryAdapter extends BaseAdapter {

    private List<AppEntry> entries = new ArrayList();
    Context context;

    public AppEntryAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, so the previous entries stay on screen. Otherwise the caller's list
     * object itself is kept rather than a copy, and the grid is told to redraw.
     */
    public void setEntries(List<AppEntry> entries) {
        if (entries != null) {
            this.entries = entries;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    public AppEntry getEntryAt (int position) {
        return entries.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getEntryAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppEntryViewHolder holder;
        // A recycled cell already carries its holder in its tag, so the view lookups happen only
        // on first inflation.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.app_item_layout, null);
            holder = new AppEntryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppEntryViewHolder) convertView.getTag();
        }
        AppEntry item = getEntryAt(position);
        // A null entry leaves whatever the recycled cell showed before.
        if (item != null) {
            holder.icon.setImageDrawable(item.icon);
            holder.label.setText(item.label);
        }

        return convertView;
    }


}
