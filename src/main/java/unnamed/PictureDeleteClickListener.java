/*
 * Delete button handler for one picture tile: it removes the picture at the position captured at
 * bind time and redraws the grid.
 */
package unnamed;

import android.view.View;

class PictureDeleteClickListener implements View.OnClickListener {
    final int position;
    final PictureGridAdapter adapter;

    PictureDeleteClickListener(PictureGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removePicture(position);
        adapter.notifyDataSetChanged();
    }
}
