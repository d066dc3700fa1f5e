package unnamed;

import com.rennonix.ga.client.chatting.ContentImageView;
import com.rennonix.ga.client.widget.base.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adds the still image, gif and imageAvatar views that ImageMessage rows bind and toggle.
 */
class ImageViewHolder extends MessageViewHolder {
    final ImageMessage imageMessage;

    ImageViewHolder(final ImageMessage item) {
        super(item);
        imageMessage = item;
    }

    public ContentImageView image;
	public RoundedImageView imageAvatar;
	public GifImageView gifImage;
}
