/*
 * Click handler for ActionDialog's single text item: it passes the item's id to the dialog's
 * selectListener, read at click time, and does nothing when none is set.
 */
package unnamed;

import android.view.View;

class ItemClickListener4 implements View.OnClickListener {
    private final ActionDialog dialog;
    private final MenuItem3 item;

    ItemClickListener4(ActionDialog dialog, MenuItem3 item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if(dialog.selectListener != null)
        {
            dialog.selectListener.onItemSelected(item.id);
        }
    }
}
