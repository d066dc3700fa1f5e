package unnamed;

import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Caches a row's views. It is stored as the root view's tag and comes back with convertView.
 */
public class MessageViewHolder3 {
    public RoundedImageView avatarView;
    public TextView nameView;
    public TextView roleView;

    public MessageViewHolder3(ChannelMessageItem item) {
        owner = item;
    }

    final ChannelMessageItem owner;
}
