/*
 * Wheel adapter that shows one text value per row, using a text item layout. setItems copies the
 * given list into its own and treats null as empty. getItemText returns the item itself as the row
 * text, and getItemCount bounds the valid indexes.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WheelTextAdapter<T extends CharSequence> extends BaseWheelTextAdapter {
    private List<T> items = new ArrayList<T>();

    public WheelTextAdapter(Context context) {
        super(context, R.layout.item_wheel_text, 0);
        setItemTextResource(R.id.dialog_item_text);
    }

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @SuppressWarnings("unchecked")
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public CharSequence getItemText(int index) {
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
