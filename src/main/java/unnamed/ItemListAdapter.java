/*
 * Backs a single-choice list dialog with a list of ItemState rows, which it holds by reference and
 * mutates in place. setData swaps the list and redraws. select rewrites every row's selected flag,
 * redraws and then forwards the click. getView paints each row's name and mark from that flag.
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
 * Single-choice rows for a list dialog: each shows its name and, when selected, a mark. A clicked
 * row becomes the only selected one and the select listener is told.
 */
public class ItemListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<ItemState> data = new ArrayList<ItemState>();
    private OnItemClickListener selectListener;

    public ItemListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<ItemState> data) {
        // Null is replaced by an empty list, so getCount, select and getView never read from null.
        this.data = data != null ? data : new ArrayList<ItemState>();
        notifyDataSetChanged();
    }

    public void setSelectListener(OnItemClickListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * A position outside 0 to size-1 clears every mark but still calls the listener with that
     * position.
     */
    public void select(View view, int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).selected = i == position;
        }
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onItemClick(view, position);
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused. Both the text and the mark are set on every call, so
        // state from a previous row never shows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_item_select_text, parent, false);
        }
        ItemState item = data.get(position);
        ((TextView) convertView.findViewById(R.id.item_select_text)).setText(item.name);
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout is the same whether
        // or not it is selected.
        convertView.findViewById(R.id.item_select_mark).setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
