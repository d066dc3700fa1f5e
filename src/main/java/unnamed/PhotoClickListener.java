package unnamed;

import android.view.View;

/**
 * Opens the photo viewer over the adapter's whole list, starting at the clicked position.
 */
class PhotoClickListener implements View.OnClickListener {
    final AlbumPhotoAdapter adapter;
    final int position;

    PhotoClickListener(AlbumPhotoAdapter albumPhotoAdapter, int i) {
        this.adapter = albumPhotoAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.startGuildAlbumPhotoShowActivityFrom(this.adapter.fragment.getActivity(), this.adapter.photos, "", this.position, 1);
    }
}
