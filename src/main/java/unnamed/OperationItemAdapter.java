/*
 * List adapter for the operation menu: it holds CircleOperationItem entries and draws each as one
 * text row whose text, text color and background come from the item. Rows are inflated through the
 * owning fragment's activity and colors are resolved through the fragment's resources, so both
 * rely on the fragment being attached.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class OperationItemAdapter extends BaseAdapter {

    final CircleOperationDialogFragment dialog;
    private List<CircleOperationItem> items = new ArrayList<CircleOperationItem>();

    public OperationItemAdapter(CircleOperationDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Appends only; existing entries stay, so adding the same list twice shows each entry twice.
     */
    public void addItems(List<CircleOperationItem> items) {
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public CircleOperationItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; click handlers identify entries by the item's own id field
        // instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationItemHolder holder;
        // A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(dialog.getActivity()).inflate(R.layout.item_circle_menu, parent, false);
            holder = new OperationItemHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.menu_text);
            convertView.setTag(holder);
        } else {
            holder = (OperationItemHolder) convertView.getTag();
        }
        bindItem(holder, getItemAt(position));
        return convertView;
    }

    public void bindItem(OperationItemHolder holder, CircleOperationItem item) {
        holder.text.setText(item.content);
        // textColor is a color resource id resolved here, and backgroundRes is a drawable resource
        // id.
        holder.text.setTextColor(dialog.getResources().getColor(item.textColor));
        holder.text.setBackgroundResource(item.backgroundRes);
    }
}
