/*
 * Delete button handler for one grid cell. It removes the photo at its captured position, then
 * refreshes the grid and the title bar.
 */
package unnamed;

import android.view.View;

class PhotoRemoveClickListener implements View.OnClickListener {
	final PhotoGridAdapter2 adapter;
	final int position;

	PhotoRemoveClickListener(PhotoGridAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.removePhoto(position);
		adapter.notifyDataSetChanged();
	}
}
