/*
 * Per-row click handler in AdapterPopupWindow. It passes the clicked view and its adapter position
 * to the popup's item listener, and does nothing while no listener is set.
 */
package unnamed;

import android.view.View;

class ItemClickListener6
        implements View.OnClickListener
{
    final AdapterPopupWindow popup;
    final int position;

    ItemClickListener6(AdapterPopupWindow popup, int position)
    {
        this.popup = popup;
        this.position = position;
    }
    public void onClick(View view)
    {
        if (popup.itemClickListener != null)
        {
            popup.itemClickListener.onItemClick(view, position);
        }
    }
}
