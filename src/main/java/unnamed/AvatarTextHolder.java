package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Simple holder with an avatar view and a message text view.
 */
public class AvatarTextHolder extends MessageViewHolder2 {
    /**
     * A separate field from the inherited nameText; both exist side by side.
     */
    public TextView messageText;
    public ImageView avatarImage;
}
