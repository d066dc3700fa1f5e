/*
 * List dialog adapter that shows each string in one row inflated from item_dialog_list. The row's
 * root view must be a TextView, because getView casts it directly. setData keeps the caller's list
 * itself, not a copy, and refreshes the view.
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

/**
 * Rows of plain text for a list dialog.
 */
public class StringListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<String> data = new ArrayList<String>();

    public StringListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.data = data != null ? data : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids follow rows rather than strings when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only their text is reset below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_list, parent, false);
        }
        ((TextView) convertView).setText(data.get(position));
        return convertView;
    }
}
