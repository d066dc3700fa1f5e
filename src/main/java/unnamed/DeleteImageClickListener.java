/*
 * Delete button of one picture slot: it removes the path at the position fixed when the row was
 * bound, then refreshes the adapter.
 */
package unnamed;

import android.view.View;

class DeleteImageClickListener implements View.OnClickListener {

    final PublishImageAdapter adapter;
    final int position;

    DeleteImageClickListener(PublishImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.removeImageAt(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
