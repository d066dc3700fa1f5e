package unnamed;

import com.rennonix.ga.client.chatting.ContentImageView;
import com.rennonix.ga.client.widget.base.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adds the still image, gif and avatar2 views that ImageMessage rows bind and toggle.
 */
class ImageViewHolder extends MessageViewHolder {
    final ImageMessage owner8;

    ImageViewHolder(final ImageMessage item) {
        super(item);
        owner8 = item;
    }

    public ContentImageView image;
	public RoundedImageView avatar2;
	public GifImageView gifImage;
}
