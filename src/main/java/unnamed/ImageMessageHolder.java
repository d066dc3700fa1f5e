package unnamed;

import com.rennonix.ga.client.chatting.ContentImageView;
import com.rennonix.ga.client.widget.base.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The view holder for an image message.
 */
public class ImageMessageHolder extends MessageViewHolder2 {
    /**
     * ImageMessageItem2.refreshImage shows gifView and contentImage alternately, never both.
     */
    public ContentImageView contentImage;
    public RoundedImageView avatarView;
    public GifImageView gifView;
}
