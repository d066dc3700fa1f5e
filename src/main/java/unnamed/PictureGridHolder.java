/*
 * Per-tile view cache for PictureGridAdapter, stored in the tile's tag so a recycled tile skips
 * its lookups.
 */
package unnamed;

import android.widget.ImageView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class PictureGridHolder {
    final PictureGridAdapter adapter;
    RoundedImageView image;
    ImageView deleteButton;

    PictureGridHolder(PictureGridAdapter adapter) {
        this.adapter = adapter;
    }
}
