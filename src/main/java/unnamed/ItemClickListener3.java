/*
 * Turns a tap in the popup menu list into a call to the caller's OnItemSelectedListener, reporting
 * the item's own id rather than its list position, then closes the menu.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener3 implements AdapterView.OnItemClickListener {
    final PopupMenu menu;
    final OnItemSelectedListener listener;

    ItemClickListener3(PopupMenu menu, OnItemSelectedListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int itemId = menu.adapter.getMenuItem(position).id;
        if (listener != null) {
            listener.onItemSelected(itemId);
        }
        // The menu is dismissed even when no listener was set.
        menu.dismiss();
    }
}
