package unnamed;

import android.widget.ImageView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * View holder stored in a picture row's tag, so PublishImageAdapter can reuse the row's image and
 * delete views without looking them up again.
 */
class ImageViewHolder2 {

    RoundedImageView image;
    ImageView deleteButton;
    final PublishImageAdapter adapter;

    ImageViewHolder2(PublishImageAdapter adapter) {
        this.adapter = adapter;
    }
}
