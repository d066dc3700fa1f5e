package unnamed;

import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Simple holder with an avatar view and a name text view.
 */
public class AvatarNameHolder extends MessageViewHolder2 {
    /**
     * cardNameText is a separate field from the inherited nameText.
     */
    public RoundedImageView avatarView;
    public TextView cardNameText;
}
