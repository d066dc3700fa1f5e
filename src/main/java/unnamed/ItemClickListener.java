/*
 * Forwards a tap on a mic entry cell to the adapter's OnItemClickListener. It passes the cell view
 * and the holder's position read at tap time, not at bind time.
 */
package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MicEntryAdapter adapter;
    final MicEntryViewHolder holder;

    ItemClickListener(MicEntryAdapter adapter, MicEntryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int p = holder.getPosition();
        adapter.listener.onItemClick(holder.itemView, p);
    }
}
