/*
 * Remove button handler for one game row: it deletes the selected game at the position captured at
 * bind time and redraws the list.
 */
package unnamed;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final int position;
    final GameChosenAdapter2 adapter;

    RemoveItemClickListener(GameChosenAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removeItem(position);
        adapter.notifyDataSetChanged();
    }
}
