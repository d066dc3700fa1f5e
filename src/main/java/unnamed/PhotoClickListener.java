/*
 * Opens the album photo viewer with the adapter's whole photo list at the clicked position,
 * passing an empty string and 1 as the other arguments.
 */
package unnamed;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final AlbumPhotoAdapter adapter;
    final int position;

    PhotoClickListener(AlbumPhotoAdapter albumPhotoAdapter, int position) {
        this.adapter = albumPhotoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.startGuildAlbumPhotoShowActivityFrom(this.adapter.fragment.getActivity(), this.adapter.photos, "", this.position, 1);
    }
}
