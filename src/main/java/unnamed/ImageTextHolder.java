package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Simple holder with a text view between two image views.
 */
public class ImageTextHolder extends MessageViewHolder2 {
    /**
     * All three fields are null until assigned.
     */
    public ImageView leftIcon;
    public TextView messageText;
    public ImageView rightIcon;
}
